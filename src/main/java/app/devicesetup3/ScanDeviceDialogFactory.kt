/*
 * Supplies the scan screen's error-dialog setup, chosen by kind. Kind 0 navigates up and returns
 * Unit. Any other kind returns a map from the status codes 40301 and 40302 to DialogConfig entries
 * for the forbidden-device and gateway-not-exist cases. Both dialogs share a title and the
 * vertical-action layout, and they differ in their message and in the callbacks on their buttons.
 */
package app.devicesetup3

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment


class ScanDeviceDialogFactory(val fragment: ScanDeviceFragment, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> this.fragment.navigateUp()
            else -> {
                // Each map key repeats the status given to its DialogConfig, so the two must be
                // changed together.
                val forbiddenCode = 40301
                val dialogType = NDDialog.Type.VERTICAL_ACTION
                val forbiddenTitle = this.fragment.getString(R.string.cubeSetupDeviceForbiddenTitle)
                val forbiddenMessage = MessageText(this.fragment.getString(R.string.cubeSetupDeviceForbiddenMsg))
                val confirmText = this.fragment.getString(R.string.confirm)
                // Confirm navigates up (action kind 4), cancel logs and opens the device-forbidden
                // help page (kind 5), and dismissing navigates up (kind 6).
                val action = StyledDialogParams(confirmText, null, null, 12)
                action.callback = ScanDeviceDialogAction(this.fragment, 4)
                val cancelText = this.fragment.getString(R.string.cancel)
                val cancelAction = StyledDialogParams(cancelText, null, null, 12)
                cancelAction.callback = ScanDeviceDialogAction(this.fragment, 5)
                val forbiddenDismiss = ScanDeviceDialogAction(this.fragment, 6)
                val forbiddenDialog = DialogConfig(
                    status = 40301,
                    type = dialogType,
                    title = forbiddenTitle,
                    message = forbiddenMessage,
                    mainAction = action,
                    secondaryAction = cancelAction,
                    cancelCallback = forbiddenDismiss
                )
                val forbiddenPair = Pair(forbiddenCode, forbiddenDialog)
                val notExistCode = 40302
                // Reuses the forbidden dialog's title string; only the message differs.
                val notExistTitle = fragment.getString(R.string.cubeSetupDeviceForbiddenTitle)
                val notExistMessage = MessageText(fragment.getString(R.string.cubeSetupGatewaynotExistMsg))
                val notExistConfirmText = fragment.getString(R.string.confirm)
                // Confirm navigates up, since kind 7 falls to the default branch; cancel opens the
                // gateway SKU-mismatch help page (kind 0); dismissing navigates up (kind 1).
                val notExistAction = StyledDialogParams(notExistConfirmText, null, null, 12)
                notExistAction.callback = ScanDeviceDialogAction(fragment, 7)
                val notExistCancelText = fragment.getString(R.string.cancel)
                val notExistCancelAction = StyledDialogParams(notExistCancelText, null, null, 12)
                notExistCancelAction.callback = ScanDeviceDialogAction(fragment, 0)
                val notExistDismiss = ScanDeviceDialogAction(fragment, 1)
                val notExistDialog = DialogConfig(status = 40302, type = dialogType, title = notExistTitle, message = notExistMessage, mainAction = notExistAction, secondaryAction = notExistCancelAction, cancelCallback = notExistDismiss)
                // The map is returned as Any?, so callers must cast it to Map<Int, DialogConfig>.
                return mapOf(forbiddenPair, Pair(notExistCode, notExistDialog))
            }
        }
        // Reached only for kind 0.
        return Unit
    }
}
