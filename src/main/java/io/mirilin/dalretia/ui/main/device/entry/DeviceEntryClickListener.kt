/*
 * Routes clicks on device-list cards in DeviceEntryFragment to the right action. onItemClick first
 * handles a fixed set of view ids (gateway location sync, wifi reset, card controls and the more
 * menu) and returns. Any other click goes through a model-specific status check that may show an
 * error or firmware-failure dialog and stop. Next comes a refresh-required dialog for connecting
 * non-gateway devices, and finally navigation or a dialog chosen by the model's
 * DeviceEntrySwitchMaps value. The listener keeps no state of its own; it drives the fragment's
 * view models, navigation controller and dialog helpers.
 */
package io.mirilin.dalretia.ui.main.device.entry

import app.analytics.Analytics
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.BottomSheetBinding
import app.dialog.DismissCallback
import app.deprecation.ActionRunnable
import app.device.entry.DeviceEntryDialogActionHandler
import app.device.entry.DeviceEntrySwitchMaps
import app.device.entry.DeviceStatusCheck
import app.device.entry.EntryDialogAction
import app.device.entry.DeviceEntryStateHandler
import app.device.entry.SettingMenuClick
import app.device.entry.SettingMenuOpen
import app.devicesetup.WifiDialogAction
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.isLocationAvailable
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity
import io.mirilin.dalretia.ui.main.device.settingmenu.SettingMenuView
import io.mirilin.dalretia.ui.main.device.settingmenu.SettingMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode
import listener.ItemClickListener
import app.ui.nav.navigateTo
import app.devicesetup.actions.FunctionObserver
import io.mirilin.dalretia.architecture.util.Status

/**
 * Click handler bound to the device list of one DeviceEntryFragment; every action reaches back
 * into that fragment for view models, strings, dialogs and navigation, so it must only fire while
 * the fragment's view exists.
 */
class DeviceEntryClickListener(val fragment: DeviceEntryFragment) : ItemClickListener {
    /**
     * One click walks the stages in order: id-specific handling, the status check, the connecting
     * check, then the per-model branch. An earlier stage that acts returns, so at most one of them
     * acts.
     */
    override fun onItemClick(view: View?, position: Int, item: Any?) {
        // The item must be a DeviceInfo or null; any other type throws here. A null view or item
        // ends the click with no action.
        val deviceInfo = item as DeviceInfo?
        if (view == null || deviceInfo == null) return

        when (view.id) {
            R.id.item_device_bind, R.id.tv_no_location_info -> {
                // Only GatewayInfo items may be bound to these two ids; any other DeviceInfo makes
                // this cast throw.
                val item = deviceInfo as GatewayInfo
                // When the gateway already has location data the click does nothing; otherwise the
                // gateway info is synced and the result goes to the fragment's state handler.
                if (item.isLocationAvailable().not()) {
                    val uuid = item.uuid
                    // The observer is tied to viewLifecycleOwner, so it stops receiving results
                    // when the fragment's view is destroyed.
                    fragment.deviceEntryViewModel.syncGatewayInfo(uuid)
                        .observe(fragment.viewLifecycleOwner, FunctionObserver(9, DeviceEntryStateHandler(fragment, 0)))
                }
                return
            }
            R.id.image_reset_wifi -> {
                // The gateway is synced first and the delete dialog is opened only after a SUCCESS
                // result; loading or error results are ignored.
                val uuid = (item as GatewayInfo).uuid
                // Each click adds another observer to the LiveData returned by syncGatewayInfo,
                // all bound to the view lifecycle.
                fragment.deviceEntryViewModel.syncGatewayInfo(uuid).observe(fragment.viewLifecycleOwner) { result ->
                    if (result.status != Status.SUCCESS) return@observe
                    fragment.showDeleteGatewayDialog(uuid)
                }
                return
            }
            R.id.layout_smart_temp_control,
            R.id.item_device_power,
            R.id.layout_smart_temp_color,
            R.id.image_outdoor,
            // The cards' own controls, as their holders bind them: the control button (sheet),
            // the power ring or icon and the beep's setup overlay (dispatchControlClickAction's ids).
            R.id.btn_action, R.id.toggleButton, R.id.epower_switch,
            R.id.btn_switch_content_view, R.id.btnAction, R.id.char_btn, R.id.btn_toggle,
            R.id.ring, R.id.buzz_simple_card_info_image, R.id.buzz_simple_card_overlay -> {
                // Card controls are logged as "control" and then handed to
                // dispatchControlClickAction; they never reach the status check or navigation
                // below.
                Analytics.logContentSelect(deviceInfo.deviceUuid, "control")
                dispatchControlClickAction(fragment, view, deviceInfo)
                return
            }
            // The card's more button (DeviceCardView.more, bound by DeviceViewHolder) opens the menu.
            R.id.layout_smart_temp_setting, R.id.ivMore -> {
                // Both ids are logged as "more" before the menu is built.
                Analytics.logContentSelect(deviceInfo.deviceUuid, "more")
                val type = deviceInfo.deviceModel
                // The model's DeviceEntrySwitchMaps value picks the menu variant. Values outside
                // the listed eight get a menu set up with the device attributes and
                // SettingMenuClick. Listed values other than 60 get a menu without attributes and
                // SettingMenuOpen. Value 60 gets no menu. For example, 3 takes the first branch,
                // 21 the second, and 60 neither.
                if (DeviceEntrySwitchMaps.`$SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel`[type.ordinal] !in listOf(61, 21, 22, 23, 24, 25, 26, 60)) {
                    // Without an attached context the view cannot be built, so the click is
                    // silently dropped.
                    if (fragment.context != null) {
                        // Builds the setting menu bottom sheet and queues it on the dialog sequence
                        val settingMenuViewModel = fragment.viewModels<SettingMenuViewModel>()
                        // SettingMenuView is created through its Context constructor and used as
                        // the bottom sheet's view.
                        val bottomSheetView: BottomSheetView<SettingMenuViewModel> = SettingMenuView::class.java
                            .getDeclaredConstructor(Context::class.java).newInstance(fragment.context)
                        val menu = settingMenuViewModel.value
                        menu.setupMenu(deviceInfo.deviceUuid, deviceInfo.deviceModel, deviceInfo.getAttributes())
                        // The host uuid and the device are passed on so the menu's navigation can
                        // target this device.
                        menu.navigationCallback = SettingMenuClick(fragment, deviceInfo.deviceHostUuid, deviceInfo)
                        fragment.sequenceViewModel.enqueue(
                            ActionDialog(
                                BottomSheetBinding(bottomSheetView, settingMenuViewModel.value, ActionRunnable(21, fragment, null)),
                                DismissCallback(fragment, 2)
                            )
                        )
                    }
                } else if (DeviceEntrySwitchMaps.`$SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel`[type.ordinal] != 60) {
                    if (fragment.context != null) {
                        val settingMenuViewModel = fragment.viewModels<SettingMenuViewModel>()
                        val bottomSheetView: BottomSheetView<SettingMenuViewModel> = SettingMenuView::class.java
                            .getDeclaredConstructor(Context::class.java).newInstance(fragment.context)
                        val menu = settingMenuViewModel.value
                        // No attributes are passed in this variant, unlike the first branch.
                        menu.setupMenu(deviceInfo.deviceUuid, deviceInfo.deviceModel, null)
                        menu.navigationCallback = SettingMenuOpen(fragment, deviceInfo)
                        fragment.sequenceViewModel.enqueue(
                            ActionDialog(
                                BottomSheetBinding(bottomSheetView, settingMenuViewModel.value, ActionRunnable(21, fragment, null)),
                                DismissCallback(fragment, 2)
                            )
                        )
                    }
                }
                // Every more-button click ends here, whether or not a menu was queued.
                return
            }
            else ->  Unit
        }

        // The status check is built for every remaining click, but it is only invoked in the
        // branches that fall back to result(deviceInfo).
        val result = DeviceStatusCheck(deviceInfo, fragment)
        // The when yields true when the click has been fully handled, for example by an error
        // dialog, and the listener then returns. For value 16 with errorCode 404, the dialog is
        // shown and the result is true. With errorCode 200 the result comes from the status check
        // instead.
        if (when (DeviceEntrySwitchMaps.`$SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel`[deviceInfo.deviceModel.ordinal]) {
                16 -> {
                    // A missing attribute object or error code gives null, which falls to the
                    // status check.
                    val attrs = deviceInfo.getAttributes<SmartMeterAttrs>()?.errorCode?.toInt()
                    when (attrs) {
                        403 -> {
                            fragment.showMessageDialog(
                                403,
                                message = fragment.getString(R.string.dialog_error_code_device_enregy_plus_message),
                                title = fragment.getString(R.string.dialog_error_code_device_enregy_plus_title),
                                mainAction = StyledDialogParams(fragment.getString(R.string.dialog_error_code_detail_device_energy_plus_btn), null)
                            )
                            true
                        }
                        404 -> {
                            fragment.showMessageDialog(
                                404,
                                message = fragment.getString(R.string.dialog_error_code_device_asvagna_message),
                                title = fragment.getString(R.string.dialog_error_code_device_asvagna_title),
                                mainAction = StyledDialogParams(fragment.getString(R.string.dialog_error_code_detail_device_energy_plus_btn), null)
                            )
                            true
                        }
                        409 -> {
                            fragment.showMessageDialog(
                                409,
                                message = fragment.getString(R.string.dialog_error_code_device_public_message),
                                title = fragment.getString(R.string.dialog_error_code_device_public_title),
                                mainAction = StyledDialogParams(fragment.getString(R.string.dialog_error_code_detail_device_energy_plus_btn), null)
                            )
                            true
                        }
                        else -> result(deviceInfo) as Boolean
                    }
                }
                // Values 59 and 60 always stop here, so their cards have no action beyond the
                // id-specific ones above.
                59, 60 -> true
                21, 22, 23, 24, 25, 26 -> {
                    // These values are treated as gateways, so the item must be a GatewayInfo.
                    val item = deviceInfo as GatewayInfo
                    // Only the five firmware failure statuses show the OTA dialog. Any other
                    // status yields false, letting the click continue to the connecting check and
                    // then the wifi-reset branch below.
                    when (item.otaStatus) {
                        StatusCode.FailToGetFirmwareInfo,
                        StatusCode.FirmwareDownloadFailed,
                        StatusCode.FirmwarePatchDownloadFailed,
                        StatusCode.FirmwareValidateFailed,
                        StatusCode.FirmwareInstallFailed -> {
                            val errCode = item.otaStatus
                            fragment.showMessageDialog(
                                0,
                                type = NDDialog.Type.HORIZONTAL_ACTION,
                                title = fragment.getString(R.string.dialog_ndlib_ota_update_failed_title),
                                message = fragment.requireContext().getString(
                                    when (errCode.code) {
                                        StatusCode.FailToGetFirmwareInfo.code -> R.string.dialog_ndlib_ota_update_failed_cannot_find
                                        StatusCode.FirmwareDownloadFailed.code,
                                        StatusCode.FirmwarePatchDownloadFailed.code -> R.string.dialog_ndlib_ota_update_failed_download
                                        StatusCode.FirmwareValidateFailed.code -> R.string.dialog_ndlib_ota_update_failed_incompatible
                                        StatusCode.FirmwareInstallFailed.code -> R.string.dialog_ndlib_ota_update_failed_install
                                        else -> R.string.dialog_ndlib_ota_update_failed_unknown
                                    }
                                ),
                                mainAction = StyledDialogParams(fragment.getString(R.string.dialog_ndlib_ota_update_failed_ota), null).apply {
                                    // The OTA button's action is WifiDialogAction, which is given
                                    // this gateway.
                                    callback = WifiDialogAction(fragment, item, 2)
                                },
                                secondaryAction = StyledDialogParams(fragment.getString(R.string.btn_normal_close), null)
                            )
                            true
                        }
                        else -> false
                    }
                }
                else -> result(deviceInfo) as Boolean
            }) {
            return
        }

        // Connecting non-gateway devices get a refresh-required dialog instead of opening their
        // screen. Gateway models skip this and go on to the per-model branch.
        if (deviceInfo.deviceOnlineStatus == NDDevice.OnlineStatus.CONNECTING
            && !deviceInfo.deviceModel.isGatewayDevice
            ) {
            // Stays null for models without a reauthentication action, in which case the dialog is
            // shown with no secondary button.
            var positive: StyledDialogParams? = null

            when (DeviceEntrySwitchMaps.`$SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel`[deviceInfo.deviceModel.ordinal]) {
                17, 31 -> {
                    positive = StyledDialogParams(fragment.getString(R.string.btn_normal_reauthenticate), null).apply {
                        // Values 17 and 31 share handler variant 1. Values 27, 8 and ECN models
                        // each get their own variant, and all of them use the reauthenticate
                        // label.
                        callback = DeviceEntryDialogActionHandler(fragment, 1)
                    }
                }
                27 -> {
                    positive = StyledDialogParams(fragment.getString(R.string.btn_normal_reauthenticate), null).apply {
                        callback = DeviceEntryDialogActionHandler(fragment, 3)
                    }
                }
                16 -> {
                    // Smart meters use their own button label
                    positive = StyledDialogParams(fragment.getString(R.string.device_entry_click_text), null).apply {
                        callback = EntryDialogAction(deviceInfo, fragment, 0)
                    }
                }
                8 -> {
                    positive = StyledDialogParams(fragment.getString(R.string.btn_normal_reauthenticate), null).apply {
                        callback = DeviceEntryDialogActionHandler(fragment, 2)
                    }
                }
                else -> {
                    // Unmapped models get the button only when the model is an ECN device.
                    if (deviceInfo.deviceModel.isECNDevice) {
                        positive = StyledDialogParams(fragment.getString(R.string.btn_normal_reauthenticate), null).apply {
                            callback = DeviceEntryDialogActionHandler(fragment, 4)
                        }
                    }
                }
            }

            // The confirm button carries no callback, so it only closes the dialog; the optional
            // reauthenticate button is the secondary action.
            fragment.showMessageDialog(
                -1,
                type = NDDialog.Type.VERTICAL_ACTION,
                title = fragment.getString(R.string.dialog_device_refresh_required_title),
                message = fragment.getString(R.string.dialog_device_refresh_required_message),
                mainAction = StyledDialogParams(fragment.getString(R.string.dialog_device_refresh_confirm), null),
                secondaryAction = positive
            )
            return
        }

        // Final routing by model value. Most values open the device control screen with arguments
        // read from the card's current view state; unlisted values do nothing.
        when (DeviceEntrySwitchMaps.`$SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel`[deviceInfo.deviceModel.ordinal]) {
            3, 4, 5, 9, 10 -> {

                // The clicked view must contain this child. colorToChange is sent as the inverse
                // of its enabled state, so an enabled layout sends false.
                val color = view.findViewById<View>(R.id.layout_smart_temp_color).isEnabled

                val option = DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                    deviceModel = deviceInfo.deviceModel,
                    deviceHostUuid = deviceInfo.deviceHostUuid,
                    deviceUuid = deviceInfo.deviceUuid,
                    colorToChange = color.not(),)

                fragment.findNavController().navigateTo(option)
            }
            6 -> {
                // The attributes may be null, in which case isChartReversed is false.
                val attr = deviceInfo.getAttributes<BatteryKpGwbpAAttrs>()

                IntegratedBatteryActivity.newIntent(
                    context = fragment.requireContext(),
                    deviceUuid = deviceInfo.deviceUuid,
                    batteryChart = when (view.id) {
                        // Clicking the layout_turbo area opens the SMART_METER chart; any other
                        // part of the card opens the BATTERY chart.
                        R.id.layout_turbo -> IntegratedBatteryActivity.Companion.Type.SMART_METER
                        else -> IntegratedBatteryActivity.Companion.Type.BATTERY
                    },
                    isChartReversed = attr?.isChartReverse == BatteryKpGwbpAAttrs.ChartDisplay.RESERVED
                ).let(fragment::startActivity)
            }
            11 -> {
                // This value always sends colorToChange = true, whatever the card shows.
                val option = DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                    deviceModel = deviceInfo.deviceModel,
                    deviceHostUuid = deviceInfo.deviceHostUuid,
                    deviceUuid = deviceInfo.deviceUuid,
                    colorToChange = true)
                fragment.findNavController().navigateTo(option)
            }
            16 -> {
                // A missing attribute object means isChartReverse is sent as false.
                val attr = deviceInfo.getAttributes<SmartMeterAttrs>()

                // status is true only when image_high is GONE. INVISIBLE or VISIBLE both give
                // false.
                val status: Boolean = view.findViewById<View>(R.id.image_high).visibility == View.GONE
                val option = DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                    deviceModel = deviceInfo.deviceModel,
                    deviceHostUuid = deviceInfo.deviceHostUuid,
                    deviceUuid = deviceInfo.deviceUuid,
                    colorToChange = status,
                    isChartReverse = attr?.isChartReverse == SmartMeterAttrs.ChartDisplay.RESERVED)
                fragment.findNavController().navigateTo(option)
            }
            17 -> {
                val unitText = view.findViewById<TextView>(R.id.unit_text).text
                // The scale comes from the unit text shown on the card. Only an exact match with
                // the Fahrenheit sign selects FAHRENHEIT; any other text, empty included, falls
                // back to CELSIUS.
                val scale = if (unitText == TemperatureScale.FAHRENHEIT.sign) TemperatureScale.FAHRENHEIT else TemperatureScale.CELSIUS
                val option = DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                    deviceModel = deviceInfo.deviceModel,
                    deviceHostUuid = deviceInfo.deviceHostUuid,
                    deviceUuid = deviceInfo.deviceUuid,
                    temperatureScale = scale)
                fragment.findNavController().navigateTo(option)
            }
            18 -> {
                // This value always opens with CELSIUS regardless of what the card displays.
                val option = DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                    deviceModel = deviceInfo.deviceModel,
                    deviceHostUuid = deviceInfo.deviceHostUuid,
                    deviceUuid = deviceInfo.deviceUuid,
                    temperatureScale = TemperatureScale.CELSIUS)
                fragment.findNavController().navigateTo(option)
            }
            19 -> {
                // The flag sent is the inverse of tab_today's enabled state: tab_today (the tab that reads "now") is enabled
                // while today is shown, the card's selected tab being disabled.
                val todayTabEnabled = view.findViewById<View>(R.id.tab_today).isEnabled
                val option = DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                    deviceModel = deviceInfo.deviceModel,
                    deviceHostUuid = deviceInfo.deviceHostUuid,
                    deviceUuid = deviceInfo.deviceUuid,
                    colorToChange = todayTabEnabled.not())
                fragment.findNavController().navigateTo(option)
            }
            20 -> {
                // As with tab_today above, the flag sent is the inverse of tv_tab_second's enabled
                // state.
                val secondTabEnabled = view.findViewById<View>(R.id.tv_tab_second).isEnabled
                val option = DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                    deviceModel = deviceInfo.deviceModel,
                    deviceHostUuid = deviceInfo.deviceHostUuid,
                    deviceUuid = deviceInfo.deviceUuid,
                    colorToChange = secondTabEnabled.not())
                fragment.findNavController().navigateTo(option)
            }
            21, 22, 23, 24, 25, 26 -> {
                //Wifi dialog
                if (view.id == R.id.image_remove) {
                    // Only a click on image_remove opens this dialog; other clicks on these cards
                    // that reached this point do nothing.
                    fragment.showMessageDialog(
                        0,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = fragment.getString(R.string.dialog_device_ndheater_wifi_reset_title),
                        message = fragment.getString(R.string.dialog_device_ndheater_wifi_reset_message),
                        mainAction = StyledDialogParams(fragment.getString(R.string.dialog_device_refresh_confirm), null),
                        secondaryAction = StyledDialogParams(fragment.getString(R.string.btn_normal_reauthenticate), null).apply {
                            // Handler variant 0 runs from the reauthenticate-labelled secondary
                            // button; the main button only confirms and closes.
                            callback = DeviceEntryDialogActionHandler(fragment, 0)
                        }
                    )
                }
            }
            27 -> {
                // A FAKE_DISCONNECT device does not open its control screen. Any other status,
                // including offline, does, and the device name is passed along.
                if (deviceInfo.deviceOnlineStatus != NDDevice.OnlineStatus.FAKE_DISCONNECT) {
                    fragment.findNavController().navigateTo(
                        DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                        deviceModel = deviceInfo.deviceModel,
                        deviceHostUuid = deviceInfo.deviceHostUuid,
                        deviceUuid = deviceInfo.deviceUuid,
                        deviceName = deviceInfo.deviceName))
                }
            }
            28, 29 -> {
                // These two values open a different destination, keyed by uuid and host uuid
                // instead of model.
                fragment.findNavController().navigateTo(DeviceEntryFragmentDirections.actionDeviceEntryFragmentToPocFragment(
                    uuid = deviceInfo.deviceUuid,
                    deviceHostUuid = deviceInfo.deviceHostUuid
                ))
            }
            // All of these values open the control screen with only model and uuids, so no card
            // state is read for them.
            30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58 -> {
                fragment.findNavController().navigateTo(
                    DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                    deviceModel = deviceInfo.deviceModel,
                    deviceHostUuid = deviceInfo.deviceHostUuid,
                    deviceUuid = deviceInfo.deviceUuid)
                )
            }
            else -> Unit
        }
    }

}
