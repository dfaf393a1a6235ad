package app.devicesetup

import app.validation.ByteLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.OtherWiFiFragment

/**
 * Builds the validators of the other-Wi-Fi form: kind 0 the SSID ones (a first character that is
 * not whitespace, and a byte length limit), any other kind the password ones (printable ASCII, 8
 * to 63 characters).
 */
class WifiFieldValidators(val fragment: OtherWiFiFragment, val kind: Int) : () -> List<InputVerifier> {

    override fun invoke(): List<InputVerifier> = when (kind) {
        0 -> listOf(
            RegexValidator(fragment.getString(R.string.ssid_not_empty_error), "^\\S[\\w\\d\\s\\S]{0,}$"),
            ByteLengthValidator(fragment.getString(R.string.byte_length_message))
        )
        else -> listOf(
            RegexValidator(fragment.getString(R.string.password_not_empty_error), "^.{1,}$"),
            RegexValidator(fragment.getString(R.string.password_not_empty_error), "^[\\x20-\\x7E]+"),
            RegexValidator(fragment.getString(R.string.password_not_empty_error), "^.{8,63}$")
        )
    }
}
