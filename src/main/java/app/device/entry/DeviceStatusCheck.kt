/*
 * Two callbacks for the device entry screen that show dialogs based on stored device or gateway
 * state. DeviceStatusCheck ignores its argument, checks whether the device's online status is
 * UNFINISHED, and returns that as a Boolean, showing a hint only for three models. The nested
 * GatewaySetting takes a GatewayInfo, builds a single name string, and shows a two-button dialog
 * whose main button leads on to gateway settings through EntryDialogAction. Both read strings and
 * show dialogs through the fragment, so they need it attached.
 */
package app.device.entry

import io.mirilin.dalretia.R
import app.model.DeviceModelNames
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The Any? signature hides that invoke always returns a Boolean and never reads p1.
 */
internal class DeviceStatusCheck(
    private val deviceInfo: DeviceInfo,
    private val fragment: DeviceEntryFragment,
) : Function1<Any?, Any?> {
    // Returns whether pairing is still unfinished; for known models a hint dialog is shown too
    override fun invoke(p1: Any?): Any? =
        if (deviceInfo.deviceOnlineStatus == NDDevice.OnlineStatus.UNFINISHED) {
            // Only SMART_METER, THERMO and MOTION map to a message; any other model gives null,
            // which skips the dialog but still returns true.
            val error =
                when (deviceInfo.deviceModel) {
                    NDDeviceModel.SMART_METER -> R.string.device_status_check_smart_meter
                    NDDeviceModel.THERMO -> R.string.device_status_check_thermo
                    NDDeviceModel.MOTION -> R.string.device_status_check_motion
                    else -> null
                }
            error?.let {
                // The only button gets no callback and a null style, so pressing it just closes
                // the hint.
                fragment.showMessageDialog(
                    dialogId = -1,
                    title = fragment.getString(R.string.device_status_check_title),
                    message = fragment.getString(it),
                    mainAction = StyledDialogParams(fragment.getString(R.string.device_status_check_label), null),
                )
            }
            // True is returned whether or not a dialog was shown.
            true
        } else {
            false
        }

    internal class GatewaySetting(
        private val deviceInfo: DeviceInfo,
        private val fragment: DeviceEntryFragment,
    ) : Function1<Any?, Any?> {
        /**
         * A null p1 reaches the else branch and shows the UNKNOWN model's name; a non-null value
         * that is not a GatewayInfo throws ClassCastException.
         */
        override fun invoke(p1: Any?): Any? {
            (
                if ((p1 as GatewayInfo?)?.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                    // An ONLINE gateway is named by this fixed string rather than by its model.
                    fragment.getString(R.string.device_status_check_item)
                } else {
                    // For example, an OFFLINE gateway of some model shows that model's name
                    // resource.
                    fragment.getString(DeviceModelNames.getModelNameRes(p1?.model ?: NDDeviceModel.UNKNOWN))
                }
            ).let {
                // The same name string fills the format placeholder in both the title and the
                // message.
                fragment.showDialog(
                    DialogConfig(
                        type = NDDialog.Type.HORIZONTAL_ACTION,
                        title = String.format(fragment.getString(R.string.device_status_check_title_2), it),
                        message =
                            MessageText(text = String.format(fragment.getString(R.string.device_status_check_text), it)),
                        mainAction =
                            StyledDialogParams(
                                fragment.getString(R.string.dispatching_function_button_text),
                                null,
                            ).apply {
                                // Kind 1 makes the main button open gateway settings for this
                                // device; the secondary button has no callback.
                                callback = EntryDialogAction(deviceInfo, fragment, 1)
                            },
                        secondaryAction = StyledDialogParams(fragment.getString(R.string.dispatching_function_right_button_text), null),
                    ),
                )
            }
            return Unit
        }
    }
}
