/*
 * Acts as one zero-argument callback whose behavior is picked by kind, with receiver cast to the
 * type that kind needs. Kind 0 starts aircon setup navigation, and kind 1 builds the scan screen's
 * dialog configurations keyed by id. Kind 2 inflates a bottom sheet layout, kinds 3 and 5 forward
 * to a stored callback, and kind 4 advances a dialog sequence. Any other kind saves the entered
 * name as the pairing code and moves on. Only kinds 1 and 2 return something other than Unit.
 */
package app.settings2

import android.view.LayoutInflater
import app.util2.TextInputUtils
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogCallbackHolder
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog.Type
import io.mirilin.dalretia.architecture.ui.dialog.SimpleDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesettings.general.beep.BeepSettingsFragment
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import app.devicesetup2.ScanDialogActionHandler

/**
 * receiver must match the type that kind expects, or the cast in that branch throws
 * ClassCastException before any side effect.
 */
class BeepSettingsActionFactory(val receiver: Any, val kind: Int): Function0<Any?> {

    override fun invoke(): Any? {

        when(kind) {
            0 -> {
                BeepSettingsFragment.DEFAULT_VALUE
                (receiver as BeepSettingsFragment).navigateToAirconSetup()
                return Unit;
            }

            // Every dialog built here is non-cancelable. Every button and cancel callback is a
            // ScanDialogActionHandler on the same fragment, told apart by its number.
            1 -> {
                // Each id is used twice, as the DialogConfig id and as its map key, so the two
                // must stay equal for a lookup to return the matching dialog.
                val cameraPermissionDeniedId = 9404
                // Vertical layout, shared by the three permission dialogs, while the connection
                // error dialog below uses the horizontal one.
                val type = Type.VERTICAL_ACTION
                val receiver = receiver as ScanECNFragment
                val denyTitle = receiver.getString(R.string.device_scan_ivs_no_camera_permission_title)
                val denyContent = receiver.getString(R.string.device_scan_ivs_no_camera_permission_summary)
                val denyMessage = MessageText(denyContent)
                val cancelText = receiver.getString(R.string.common_cancel)
                val cancelStyle = StyledDialogParams(cancelText)

                // The cancel button goes in as the main action and the settings button as the
                // secondary action.
                cancelStyle.callback = ScanDialogActionHandler(receiver, 1)

                val settingsText = receiver.getString(R.string.common_settings)
                val settingsStyle = StyledDialogParams(settingsText)

                settingsStyle.callback = ScanDialogActionHandler(receiver, 3)

                // The cancel callback gets its own handler, separate from both button handlers.
                val finishCallback = ScanDialogActionHandler(receiver, 4)
                val denyParams = DialogConfig(cameraPermissionDeniedId, type, null, title = denyTitle, message = denyMessage, mainAction = cancelStyle, secondaryAction = settingsStyle,
                    isCancelable = false,
                    cancelCallback = finishCallback)

                // Laid out like the denied dialog, with cancel as the main action and OK as the
                // secondary one.
                val cameraPermissionRequestId = 403
                val requestTitle = receiver.getString(R.string.permission_camera_title)
                val requestContent = receiver.getString(R.string.permission_camera_message)
                val requestMessage = MessageText(requestContent)
                val requestCancelText = receiver.getString(R.string.common_cancel)
                val requestCancelStyle = StyledDialogParams(requestCancelText)

                requestCancelStyle.callback = ScanDialogActionHandler(receiver, 5)

                val requestOkText = receiver.getString(R.string.common_ok)
                val requestOkStyle = StyledDialogParams(requestOkText)

                requestOkStyle.callback = ScanDialogActionHandler(receiver, 6)

                val requestFinishCallback = ScanDialogActionHandler(receiver, 7)
                val requestParams = DialogConfig(cameraPermissionRequestId, type, null, title = requestTitle, message = requestMessage,
                    mainAction = requestCancelStyle, secondaryAction = requestOkStyle,
                    isCancelable = false, cancelCallback = requestFinishCallback)

                // Built the same way as the camera request dialog, but with handlers 8, 9 and 10.
                val microphonePermissionRequestId = 409
                val microphoneRequestTitle = receiver.getString(R.string.permission_camera_title)
                val microphoneRequestContent = receiver.getString(R.string.permission_camera_message)
                val microphoneRequestMessage = MessageText(microphoneRequestContent)
                val microphoneCancelText = receiver.getString(R.string.common_cancel)
                val microphoneCancelStyle = StyledDialogParams(microphoneCancelText)

                microphoneCancelStyle.callback = ScanDialogActionHandler(receiver, 8)

                val microphoneOkText = receiver.getString(R.string.common_ok)
                val microphoneOkStyle = StyledDialogParams(microphoneOkText)

                microphoneOkStyle.callback = ScanDialogActionHandler(receiver, 9)

                val microphoneRequestFinishCallback = ScanDialogActionHandler(receiver, 10)
                val microphoneRequestParams = DialogConfig(microphonePermissionRequestId, type, null, title = microphoneRequestTitle,
                    message = microphoneRequestMessage, mainAction = microphoneCancelStyle, secondaryAction = microphoneOkStyle,
                    isCancelable = false,
                    cancelCallback = microphoneRequestFinishCallback)

                // The only dialog here with a single button, since secondaryAction is passed as
                // null.
                val connectionErrorId = 9408
                val connectionErrorType = Type.HORIZONTAL_ACTION
                val connectionErrorTitle = receiver.getString(R.string.device_setup_connect_gateway_failure_title)
                val connectionErrorText = receiver.getString(R.string.device_setup_connect_gateway_try_again)
                val connectionErrorMessage = MessageText(connectionErrorText)
                val tryAgainText = receiver.getString(R.string.common_cancel)
                val tryAgainStyle = StyledDialogParams(tryAgainText)
                tryAgainStyle.callback = ScanDialogActionHandler(receiver, 11)

                // This cancel callback uses handler number 2, which no button uses.
                val connectionErrorFinishCallback = ScanDialogActionHandler(receiver, 2)
                // mapOf keeps insertion order, and a repeated key would keep only the last config
                // given for it.
                return mapOf(
                    Pair(cameraPermissionDeniedId, denyParams),
                    Pair(cameraPermissionRequestId, requestParams),
                    Pair(microphonePermissionRequestId, microphoneRequestParams),
                    Pair(connectionErrorId, DialogConfig(connectionErrorId, connectionErrorType, null, title = connectionErrorTitle,
                        message = connectionErrorMessage, mainAction = tryAgainStyle, secondaryAction = null,
                        isCancelable = false,
                        cancelCallback = connectionErrorFinishCallback))
                )
            }

            2 -> {
                val receiver = receiver as BottomSheetView<*>
                // Inflated with a null parent, so the view is not attached and the root's XML
                // layout params are not applied.
                return LayoutInflater.from(receiver.context).inflate(receiver.layoutId, null)
            }

            3 -> {
                // A null callback is skipped, and the branch still ends with Unit.
                val callback = (receiver as SimpleDialog).callback
                if (callback != null) callback.invoke()
                Unit
            }

            4 -> {
                // The result of showNext is dropped, and the method returns Unit after the when.
                val fragment = receiver as NDBaseFragment
                val dialogSequenceViewModel = fragment.dialogSequenceViewModel
                dialogSequenceViewModel.showNext()
            }

            5 -> {
                val callback = (receiver as DialogCallbackHolder).callback
                if (callback != null) callback.invoke()
                Unit
            }

            else -> {
                // Reached for every kind not listed above, including negative values.
                val receiver = receiver as DeviceSetupNameFragment
                val vBinding = receiver.binding
                val deviceName = TextInputUtils.getText(vBinding.nameInput as TextInput)
                // Stored before nextStep, so the next step already sees the typed name as the
                // pairing code.
                receiver.viewModel.pairingCode = deviceName
                receiver.nextStep()
                Unit
            }
        }

        return Unit
    }
}
