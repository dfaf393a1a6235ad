/*
 * Runs one of two deferred actions on a BaseWiFiFragment, picked by actionType. Type 1 shows the
 * gateway setup failure message dialog with a single OK button. Any other value passes the BLE
 * gateway's serial number to onSsidSelected.
 */
package app.devicesetup

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.BaseWiFiFragment

class WifiFragmentAction(
    private val fragment: BaseWiFiFragment,
    private val actionType: Int
) : Function0<Any?> {

    override fun invoke(): Any {
        // Every value except 1 takes the else branch. There, a missing gateway, gateway info or
        // serial number yields an empty string.
        when (actionType) {
            1 -> {
                val title = fragment.getString(R.string.setup_gateway_fail_dialog_title)
                val content = fragment.getString(R.string.setup_gateway_fail_dialog_content)
                val buttonText = fragment.getString(R.string.button_ok)
                fragment.showMessageDialog(
                    dialogId = 0,
                    title = title,
                    message = content,
                    mainAction = StyledDialogParams(buttonText, null)
                )
            }
            else -> fragment.onSsidSelected(
                fragment.deviceSetupViewModel.bleGateway?.gatewayInfo?.serialNumber ?: ""
            )
        }
        return Unit
    }
}
