/*
 * Supplies two no-argument actions for the cloud Wi-Fi setting screen, chosen by index. Index 0
 * returns a list of three regex validators for text input. Any other index leaves the screen: it
 * goes to the first smart plug scan step when the current graph is the smart plug scan guide, and
 * otherwise it navigates up.
 */
package app.hilt.fragments

import app.validation.RegexValidator
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment

// Index 0 builds the input validators, any other index handles leaving the screen.
class WiFiSettingCloudFunction0(private val fragment: WiFiSettingCloudFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        when (index) {
        0 -> {
            val requiredMessage = fragment.getString(R.string.wi_fi_setting_cloud_function0_required_message)
                    // Requires at least one character.
                    val requiredValidator = RegexValidator(requiredMessage, "^.{1,}$")
                    val charsMessage = fragment.getString(R.string.wi_fi_setting_cloud_function0_required_message)
                    // Checks for characters in the printable ASCII range, from space through
                    // tilde.
                    val charsValidator = RegexValidator(charsMessage, "^[\\x20-\\x7E]+")
                    val lengthMessage = fragment.getString(R.string.wi_fi_setting_cloud_function0_required_message)
                    // Accepts 8 to 63 characters, so a 7-character entry fails this check.
                    val lengthValidator = RegexValidator(lengthMessage, "^.{8,63}$")
                    return listOf(requiredValidator, charsValidator, lengthValidator)
        }
        else -> {
            val graphId = fragment.findNavController().graph.id

                    // The graph id decides the exit route. Only the smart plug scan guide graph
                    // skips navigateUp.
                    if (graphId == R.id.add_smart_plug_device_scan_guide_nav_graph) {
                        fragment.findNavController().navigate(R.id.action_global_navigation_add_smart_plug_device_scan_step_1)
                    } else {
                        fragment.navigateUp()
                    }
                    return Unit
        }
        }
    }
}
