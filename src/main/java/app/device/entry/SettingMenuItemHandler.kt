/*
 * Turns one setting menu item into either a navigation or a dialog on the device entry screen.
 * Most items navigate to a generated destination built from the device uuid, host uuid and model.
 * Notification settings first check app-level notification permission and show a dialog when it is
 * off. Remove always asks for confirmation first. The two dialogs pass work on to
 * DeviceEntryDialogActionHandler with kinds 5 and 6, and items without a branch do nothing.
 */
package app.device.entry

import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.AlertActionButton
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.getDeviceTitle
import io.mirilin.dalretia.ui.main.device.entry.getDeviceTypeLabel
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem

/**
 * Mind the naming: uuid is the host uuid and is passed as hostUuid, while deviceUuid is passed as
 * each destination's uuid.
 */
internal class SettingMenuItemHandler(
    private val uuid: String?,
    private val item: SettingMenuItem,
    private val deviceUuid: String,
    private val deviceInfo: DeviceInfo,
    private val fragment: DeviceEntryFragment,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // A null host uuid makes the whole handler a no-op, even for items whose destinations
        // never use it, such as notification or PWD channel settings.
        uuid?.let {
            // Inside this block, findNavController, getString, requireContext and
            // showMessageDialog resolve on the fragment, and this refers to the fragment.
            with(fragment) {
                when (item) {
                    // navigateTo 0 opens device settings itself; ACTION_PV_LINKAGE_MODE reuses this
                    // route with its screen's id.
                    SettingMenuItem.ACTION_GENERAL_SETTINGS ->
                        NavigationHelper.navigate(
                            findNavController(),
                            DeviceEntryToDeviceSettingsDirections(
                                uuid = deviceUuid,
                                hostUuid = uuid,
                                model = deviceInfo.deviceModel,
                                startDestination = 0,
                            ),
                        )

                    // setupFinished is always true here, since the device is already set up when
                    // its menu is reachable.
                    SettingMenuItem.ACTION_NETWORK_SETTINGS ->
                        NavigationHelper.navigate(
                            findNavController(),
                            DeviceEntryToNetworkSettingsAction(
                                uuid = deviceUuid,
                                hostUuid = uuid,
                                model = deviceInfo.deviceModel,
                                setupFinished = true,
                            ),
                        )

                    // Named arguments make the different argument order here harmless.
                    SettingMenuItem.ACTION_LINK_DEVICE_SETTINGS ->
                        NavigationHelper.navigate(
                            findNavController(),
                            DeviceEntryToLinkDeviceSettingDirections(
                                uuid = deviceUuid,
                                model = deviceInfo.deviceModel,
                                hostUuid = uuid,
                            ),
                        )

                    // requireContext throws if the fragment is detached when the coroutine reaches
                    // this branch.
                    SettingMenuItem.ACTION_NOTIFICATION_SETTINGS ->
                        if (
                            NotificationManagerCompat
                                .from(requireContext())
                                .areNotificationsEnabled()
                        ) {
                            // The notification screen gets no host uuid, only the device uuid and
                            // model.
                            NavigationHelper.navigate(
                                findNavController(),
                                DeviceEntryToNotificationSettingAction(
                                    uuid = deviceUuid,
                                    model = deviceInfo.deviceModel,
                                ),
                            )
                        } else {
                            // Dialog 1003 replaces navigation while notifications are disabled;
                            // its secondary button has no callback and only dismisses the dialog.
                            showMessageDialog(
                                dialogId = 1003,
                                type = NDDialog.Type.HORIZONTAL_ACTION,
                                title = getString(R.string.setting_menu_item_title),
                                message = getString(R.string.setting_menu_item_message),
                                mainAction =
                                    StyledDialogParams(
                                        getString(R.string.setting_menu_item_label_3),
                                        null,
                                    ).apply {
                                        // Kind 5 makes the main button hand off to
                                        // DeviceEntryDialogActionHandler instead of navigating
                                        // here.
                                        callback = DeviceEntryDialogActionHandler(fragment, 5)
                                    },
                                secondaryAction = StyledDialogParams(getString(R.string.dispatching_function_right_button_text), null),
                            )
                        }

                    // This destination takes only the device uuid.
                    SettingMenuItem.ACTION_PWD_CHANNELS_SETTINGS ->
                        NavigationHelper.navigate(
                            findNavController(),
                            DeviceEntryToBrateLinAction(uuid = deviceUuid),
                        )

                    // Same destination as DEVICE_SETTINGS, but navigateTo points at the PV linkage
                    // mode screen (graph id removeDeviceFragment; label 9 in DeviceEntrySwitchMaps).
                    SettingMenuItem.ACTION_PV_LINKAGE_MODE ->
                        NavigationHelper.navigate(
                            findNavController(),
                            DeviceEntryToDeviceSettingsDirections(
                                uuid = deviceUuid,
                                hostUuid = uuid,
                                model = deviceInfo.deviceModel,
                                startDestination = R.id.removeDeviceFragment,
                            ),
                        )

                    // The menu's Remove: a confirmation dialog with code 1002, titled with the device
                    // title and type label; removal only runs through the destructive button's
                    // callback, kind 6 (the accessory's disassociation).
                    SettingMenuItem.ACTION_REMOVE ->
                        showMessageDialog(
                            dialogId = 1002,
                            type = NDDialog.Type.HORIZONTAL_ACTION,
                            title = getDeviceTitle(deviceInfo, this),
                            message = getDeviceTypeLabel(deviceInfo, this),
                            mainAction =
                                StyledDialogParams(
                                    getString(R.string.setting_menu_item_label_2),
                                    AlertActionButton.ActionStyle.DESTRUCTIVE,
                                ).apply {
                                    callback = DeviceEntryDialogActionHandler(fragment, 6)
                                },
                            secondaryAction = StyledDialogParams(getString(R.string.setting_menu_item_label), null),
                        )

                    else -> {}
                }
            }
        }
        // Unit is returned whether an item navigated, opened a dialog or did nothing.
        return Unit
    }
}
