/*
 * Acts as a zero-argument factory for OtherWiFiFragment whose result depends on kind. Kind 0
 * returns the SSID validators, kind 1 navigates onward and returns Unit, and any other kind
 * returns three password validators that share one error message. Those password patterns require
 * a non-empty value, a first character in the printable ASCII range from space to tilde, and 8 to
 * 63 characters, so a 7-character password fails. Since the result type is Any, callers must cast
 * the lists.
 */
package app.hilt.fragments

import androidx.navigation.fragment.findNavController
import app.validation.ByteLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment

class OtherWiFiInitializer(val fragment: OtherWiFiFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when(kind) {
            // The pattern only requires a first character that is not whitespace, so " home" fails
            // while "home net" passes. The byte-length check is applied as a separate validator.
            0 -> listOf<InputVerifier>(RegexValidator(
                fragment.getString(R.string.ssid_not_empty_error),
                "^\\S[\\w\\d\\s\\S]{0,}$"), ByteLengthValidator(fragment.getString(
                R.string.byte_length_message)))
            1 -> {
                with(fragment) {
                    // Continues toward the main flow when the fragment sits in mainFlowGraph,
                    // otherwise toward the cloud flow.
                    if (findNavController().graph.id == R.id.mainFlowGraph) {
                        fragment.findNavController().navigate(R.id.navigateToMainFlow)
                    } else {
                        fragment.findNavController().navigate(R.id.navigateToCloudFlow)
                    }
                }
            }
            else -> listOf(RegexValidator(fragment.getString(R.string.password_not_empty_error),"^.{1,}$"),
                RegexValidator(fragment.getString(R.string.password_not_empty_error),"^[\\x20-\\x7E]+"),
                RegexValidator(fragment.getString(R.string.password_not_empty_error),"^.{8,63}$"))
        }
    }
}
