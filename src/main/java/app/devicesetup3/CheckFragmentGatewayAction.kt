/*
 * Handles the gateway chosen in the check step, in two stages selected by index. Index 0 only
 * wraps a copy of itself at index 1 in ErrorHandler.runIfConnected, so the real work runs through
 * that helper. Index 1 copies the gateway's identity into the shared view model and then branches
 * on online status. For an online CAM, it associates the accessory and hands the result to
 * DeviceSetupObserver. For any other online model, it navigates by device type. For an offline
 * gateway, it shows a dialog whose form depends on whether offline setup is allowed.
 */
package app.devicesetup3

import app.ui.callbacks.FragmentActionCallback
import devicemodel.deviceNameRes
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import ui.helpers.ErrorHandler

class CheckFragmentGatewayAction(
    private val fragment: DeviceSetupCheckFragment,
    private val gatewayInfo: GatewayInfo,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when(index) {
            0 -> {
                ErrorHandler.runIfConnected(
                    fragment, action = CheckFragmentGatewayAction(fragment, gatewayInfo, 1),
                )
            }
            else -> {
                // These fields must be set before the CAM branch below, because it reads
                // gatewayUuid and deviceName back from the view model. Note that deviceName comes
                // from the gateway's profileId, not from its name.
                fragment.viewModel.gatewayUuid = gatewayInfo.uuid
                fragment.viewModel.hostName = gatewayInfo.name
                fragment.viewModel.deviceName = gatewayInfo.profileId
                if (gatewayInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                    when (fragment.viewModel.deviceModel) {
                        NDDeviceModel.CAM -> {
                            // A null uuid or device name is passed to the association config as an
                            // empty string.
                            val task =
                                fragment.viewModel.deviceRepository.associateAccessory(
                                    NDCamAssociationConfig(
                                        "Cam",
                                        fragment.viewModel.gatewayUuid ?: "",
                                        NDCamAssociationConfig.CamAssociationAttrs(
                                            fragment.viewModel.deviceName ?: ""
                                        )
                                    ),
                                )
                            // The association result is observed on the view lifecycle, and
                            // DeviceSetupObserver with index 0 reacts to it.
                            task.observe(fragment.viewLifecycleOwner,
                                DeviceSetupObserver(fragment, 0))
                        }
                        else -> {
                            fragment.navigateByDeviceType(null)
                        }
                    }
                } else {
                    // The dialog text uses the localized name for the gateway's model. If
                    // getString throws IllegalStateException, which Fragment does when it is not
                    // attached to a context, the raw gateway name is used instead.
                    val deviceName = try {
                        fragment.getString(
                            deviceNameRes(gatewayInfo.model)
                        )
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        gatewayInfo.name
                    }
                    // The comparison with true treats a null availableDevice the same as false,
                    // which produces the vertical dialog with no device name.
                    val config = if (fragment.viewModel.availableDevice?.allowOfflineSetup() == true) {
                        // Offline setup is allowed: offer to continue or retry
                        DialogConfig(
                            status = 1001,
                            type = NDDialog.Type.HORIZONTAL_ACTION,
                            title = String.format(
                                fragment.getString(R.string.setup_action_title_device_offline),
                                deviceName,
                            ),
                            message = MessageText(String.format(
                                fragment.getString(R.string.setup_action_message_device_offline),
                                deviceName,
                            )),
                            mainAction = StyledDialogParams(
                                fragment.getString(R.string.got_it),
                            ).apply {
                                // Only "got it" carries a callback, FragmentActionCallback with
                                // code 16; the retry button gets no callback here.
                                callback = FragmentActionCallback(
                                    fragment,
                                    16,
                                )
                            },
                            secondaryAction = StyledDialogParams(
                                fragment.getString(R.string.retry),
                            ),
                        )
                    } else {
                        // Both dialog variants use status 1001, so whatever handles that status
                        // cannot tell them apart by status alone.
                        DialogConfig(
                            status = 1001,
                            type = NDDialog.Type.VERTICAL_ACTION,
                            title = fragment.getString(R.string.setup_action_title_device_offline_a),
                            message = MessageText(fragment.getString(R.string.setup_action_message_device_offline_a)),
                            mainAction = StyledDialogParams(
                                fragment.getString(R.string.got_it),
                            ),
                        )
                    }
                    fragment.showDialog(config)
                }
            }
        }
    }
}
