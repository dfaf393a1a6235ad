package app.devicesetup

import android.view.View
import androidx.lifecycle.Observer
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.OtherWiFiFragment

/**
 * Observes the other-Wi-Fi form: kind 0 the SSID validity, 1 the password validity, any other kind
 * whether the password field shows. Each change updates the confirm button, which needs a valid
 * SSID and, unless the network is open, a valid password.
 */
class OtherWiFiObserver(val fragment: OtherWiFiFragment, val kind: Int) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        when (kind) {
            0 -> fragment.ssidValid = value
            1 -> fragment.passwordValid = value
            else -> (fragment.binding.textField as TextInput).visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
        (fragment.binding.secondaryButton as FilledButton).isEnabled = fragment.ssidValid &&
            (fragment.securityType == OtherWiFiFragment.SecurityType.OPEN || fragment.passwordValid)
    }
}
