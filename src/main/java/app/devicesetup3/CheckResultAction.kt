/*
 * Runs the follow-up to a device-association check on DeviceSetupCheckFragment. The two public
 * constructors take the same arguments in swapped order, and that order alone picks the mode.
 * Fragment first means success, which navigates by device type using the returned uuid. Result
 * first means error, which shows a dialog chosen by the error code.
 */
package app.devicesetup3

import app.customtabs.Resource
import android.content.Context
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult

class CheckResultAction private constructor(
    val fragment: DeviceSetupCheckFragment,
    val result: Resource<*>,
    val mode: Int
): Function0<Any?> {

    // Handles an error result
    constructor(result: Resource<*>, fragment: DeviceSetupCheckFragment) : this(fragment, result, 1)

    // Handles a successful result
    constructor(fragment: DeviceSetupCheckFragment, result: Resource<*>) : this(fragment, result, 0)

    override operator fun invoke() {
        when(mode) {
            0 -> {
                val response = result.data as NDDeviceAssociationResult?
                val deviceUuid: String? = response?.uuid
                // deviceUuid is null when data or its uuid is null, and it is passed on as is,
                // null included.
                fragment.navigateByDeviceType(deviceUuid)
            }
            else -> {
                val errorCode: Int = result.errorCode
                // 409 and 403 get fixed dialogs with ids 1004 and 1005 and a single close button;
                // any other code goes to the general error dialog built from that code.
                when (errorCode) {
                    409 -> {
                        fragment.showMessageDialog(1004, NDDialog.Type.VERTICAL_ACTION
                            , fragment.getString(R.string.dialog_title_error_modify_profile)
                            , fragment.getString(R.string.error_message_permission_modify_profile)
                            , StyledDialogParams(fragment.getString(R.string.dialog_button_close))
                        )
                    }
                    403 -> {
                        fragment.showMessageDialog(1005, NDDialog.Type.VERTICAL_ACTION
                            , fragment.getString(R.string.error_upgrade_firmware_title)
                            , fragment.getString(R.string.error_upgrade_firmware_message)
                            , StyledDialogParams(fragment.getString(R.string.dialog_button_close)))
                    }
                    else -> {
                        try {
                            // requireContext throws IllegalStateException when the fragment is not
                            // attached; the catch then only prints the trace, and no dialog is
                            // shown.
                            val context: Context = fragment.requireContext()
                            val builder = context.createGeneralErrorConfig(result.errorCode)
                            fragment.showDialog(builder)
                        } catch (exception: IllegalStateException) {
                            exception.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
