/*
 * Turns one chosen device setting menu item into its effect on the device entry screen: navigation
 * to the settings or network screens, a confirmation dialog before removal, or a view model sync
 * whose observed result is handed back to the fragment. The action is a plain function object, so
 * a menu can keep it and call it later. Each call checks the item fixed at construction and does
 * nothing for items it does not handle.
 */
package io.mirilin.dalretia.ui.main.device.entry

import io.mirilin.dalretia.R
import androidx.navigation.fragment.findNavController

import app.device.entry.DeviceEntryToDeviceSettingsDirections
import app.device.entry.DeviceEntryToNetworkSettingsAction
import app.ui.nav.navigateSafely

import io.mirilin.dalretia.architecture.ui.button.AlertActionButton
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem

/**
 * Reaching viewLifecycleOwner throws when the fragment has no view, so the sync branches need the
 * action invoked only while the fragment's view exists.
 */
class SettingMenuAction(
    private val menuItem: SettingMenuItem,
    private val uuid: String,
    private val deviceInfo: DeviceInfo,
    private val fragment: DeviceEntryFragment,
) : () -> Unit {

    override fun invoke() {
        when (menuItem) {
            SettingMenuItem.ACTION_GENERAL_SETTINGS -> {
                // Uses the constructor's uuid, not deviceInfo.deviceUuid, which the update branch
                // uses.
                fragment.findNavController().navigateSafely(
                    DeviceEntryToDeviceSettingsDirections(uuid, null, deviceInfo.deviceModel, 0)
                )
            }

            // The gateway's network screens (Cube, Atto, Edge) open from its own menu only.
            SettingMenuItem.ACTION_NETWORK_SETTINGS -> {
                // Passes both the entry's uuid and the device's host UUID.
                fragment.findNavController().navigateSafely(
                    DeviceEntryToNetworkSettingsAction(uuid, deviceInfo.deviceHostUuid, deviceInfo.deviceModel, true)
                )
            }

            SettingMenuItem.ACTION_REMOVE -> {
                val title = getDeviceTitle(deviceInfo, fragment)
                val message = getDeviceTypeLabel(deviceInfo, fragment)
                val positiveButton = StyledDialogParams(
                    fragment.getString(R.string.setting_menu_item_label_2),
                    AlertActionButton.ActionStyle.DESTRUCTIVE,
                )
                // Deletion runs only from the destructive button's callback, so choosing the other
                // button leaves the device in place; the callback's three arguments are ignored.
                positiveButton.callback = { _, _, _ -> fragment.deleteDevice() }
                fragment.showMessageDialog(
                    1001,
                    NDDialog.Type.HORIZONTAL_ACTION,
                    title,
                    message,
                    positiveButton,
                    StyledDialogParams(fragment.getString(R.string.setting_menu_item_label), null),
                )
            }

            SettingMenuItem.SW_UPDATE -> {
                val deviceUuid = deviceInfo.deviceUuid
                // Each invocation starts a new sync and adds another observer, which is tied to
                // the view lifecycle and stops when the view is destroyed.
                fragment.deviceEntryViewModel.syncGatewayInfo(deviceUuid)
                    .observe(fragment.viewLifecycleOwner) {
                        fragment.notifyPellevioUpdateState(deviceUuid, it)
                    }
            }

            SettingMenuItem.ENABLE -> {
                // Syncs with the constructor's uuid and reports the result as the device's enable
                // state.
                fragment.deviceEntryViewModel.syncGatewayInfo(uuid)
                    .observe(fragment.viewLifecycleOwner) {
                        fragment.notifyDeviceEnableState(it)
                    }
            }

            // The menu's refresh syncs the appliances of every Pellevio controller; it takes neither
            // UUID.
            SettingMenuItem.ACTION_REFRESH -> {
                fragment.deviceEntryViewModel.syncGatewayUseCase.syncDevices()
                    .observe(fragment.viewLifecycleOwner) { consumeResolvedValue ->
                        fragment.notifySyncPellevioDevice(consumeResolvedValue)
                    }
            }

            else -> Unit
        }
    }
}
