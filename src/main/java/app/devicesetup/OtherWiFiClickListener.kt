package app.devicesetup

import android.view.View
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.OtherWiFiFragment

/**
 * Clicks of the other-Wi-Fi form: kind 0 picks an open network, 1 a WPA network (the picked
 * button is disabled, the other enabled, and the password field follows), any other kind sends the
 * SSID and password to the gateway; an open network sends an empty password.
 */
class OtherWiFiClickListener(val fragment: OtherWiFiFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> {
                val open = kind == 0
                fragment.securityType = if (open) OtherWiFiFragment.SecurityType.OPEN else OtherWiFiFragment.SecurityType.WPA
                fragment.binding.contentView.isEnabled = !open
                fragment.binding.primaryButton.isEnabled = open
                fragment.passwordVisible.value = !open
            }
            else -> {
                fragment.hideKeyboard()
                val ssid = (fragment.binding.inputContainer as TextInput).editText.text.toString()
                val password = when (fragment.securityType) {
                    OtherWiFiFragment.SecurityType.WPA -> (fragment.binding.textField as TextInput).editText.text.toString()
                    else -> ""
                }
                fragment.setGatewayConnection(ssid, password)
            }
        }
    }
}
