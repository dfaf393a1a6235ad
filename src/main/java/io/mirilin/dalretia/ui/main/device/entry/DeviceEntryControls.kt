/*
 * Provides the device entry screen's helpers: binding a list's empty or non-empty state, picking
 * title and type-label strings by device model, routing a tap on a device control, and showing
 * notice and error dialogs. A tap is routed by device model and tapped view id to one of four
 * paths: a power toggle in a coroutine, navigation to a settings screen, a gateway lookup, or a
 * typed bottom-sheet control menu whose result returns to the fragment. View tags act as shared
 * flags. On a list view the tag records whether items are shown, which a delayed empty report
 * rechecks. On a trigger view it records whether a new sheet may open; the sheet's setup lambda
 * clears it and the sheet's result callback restores it. Pending empty reports live in a weak map
 * keyed by list view.
 */
package io.mirilin.dalretia.ui.main.device.entry

import io.mirilin.dalretia.R
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import ui.helpers.ErrorHandler
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.beep.EvbeNiaMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.beep.EvbeNiaViewMenu
import io.mirilin.dalretia.ui.main.device.controlmenu.dorvalin.DorvalinControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.dorvalin.DorvalinControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.selrero.SelreRoControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.selrero.SelreRoControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.selrero.modbus.ModbusSelreRoControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.selrero.modbus.ModbusSelreRoControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.floorheater.FloorHeaterControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.floorheater.FloorHeaterControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.instant_water_heater.InstantWaterHeaterControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.instant_water_heater.InstantWaterHeaterControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.PellevioAirconControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.PellevioAirconControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.PellevioLightingControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.PellevioLightingControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.data.LightingControl
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.PellevioTvControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.PellevioTvControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.data.TVControl
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.StgBatteryControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.StgBatteryControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.dalleza.DallezaControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.dalleza.DallezaControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.enerezzaplus.DallezaPlusControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.enerezzaplus.DallezaPlusControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.omron.KpGwbpAControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.omron.KpGwbpAControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.launch
import app.ui.nav.safeNavigate
import java.lang.ref.WeakReference
import java.util.WeakHashMap

// The report captures its view, so it is held weakly; a strong value would keep the key alive.
private val pendingEmptyReports = WeakHashMap<View, WeakReference<Runnable>>()

/**
 * Only ViewPager2 and RecyclerView are handled, and any other ViewGroup is ignored. A non-empty
 * list is reported at once. An empty list is reported only after 200 ms, and only if no non-empty
 * call came in between. Example: an empty call followed 50 ms later by a call with 3 items cancels
 * the pending report, so the callback gets 3 and never 0. Two empty calls in a row leave only the
 * second report posted, which fires 200 ms after that call.
 */
fun bindListState(itemsView: ViewGroup, items: List<*>, onVisibilityChanged: (Int) -> Unit) {
    if (itemsView !is ViewPager2 && itemsView !is RecyclerView)
        return

    // Every element counts; the list is not filtered, so this is simply its size.
    val visibleCount = items.size

    if (visibleCount > 0) {
        itemsView.tag = true
        // Removes a delayed empty-state report posted by an earlier call, so it cannot fire after
        // items have been shown.
        pendingEmptyReports.remove(itemsView)?.get()?.let { itemsView.removeCallbacks(it) }
        // The background color is set only on the non-empty path, so an empty list keeps whatever
        // background the view already had.
        itemsView.setBackgroundColor(itemsView.resources.getColor(R.color.device_entry_controls_background_color, itemsView.context.theme))
        onVisibilityChanged(visibleCount)
    } else {
        itemsView.tag = false
        // Reports the empty state only if no items arrived in the meantime.
        val report = Runnable { if (itemsView.tag == false) onVisibilityChanged(items.size) }
        // put returns the report saved by an earlier empty call for this view. That report is
        // taken off the view's queue, so at most one empty report per view stays posted.
        pendingEmptyReports.put(itemsView, WeakReference(report))?.get()?.let { itemsView.removeCallbacks(it) }
        // The report passes items.size, which is 0 on this path, and its tag check drops it if a
        // non-empty call set the tag to true first.
        itemsView.postDelayed(report, 200L)
    }
}

/**
 * The fragment is used only to look up string resources; the branches are checked top to bottom
 * and the first match wins.
 */
fun getDeviceTitle(deviceInfo: DeviceInfo, fragment: DeviceEntryFragment): String =
    when {
        // Gateway models take precedence over the Pellevio controller check. Every other device uses
        // a format string filled with its device name.
        deviceInfo.deviceModel.isGatewayDevice -> fragment.getString(R.string.device_entry_controls_item_7)
        deviceInfo.deviceModel == NDDeviceModel.RATOC_PELLEVIO_CONTROLLER -> fragment.getString(R.string.device_entry_controls_item_2)
        else -> String.format(fragment.getString(R.string.device_entry_controls_item_4), deviceInfo.deviceName)
    }

/**
 * The checks run in order: gateway, then CAM, then the Pellevio controller, then the fallback. A
 * model whose isGatewayDevice is true therefore always gets the gateway label.
 */
fun getDeviceTypeLabel(deviceInfo: DeviceInfo, fragment: DeviceEntryFragment): String =
    when {
        deviceInfo.deviceModel.isGatewayDevice -> fragment.getString(R.string.device_entry_controls_item_6)
        deviceInfo.deviceModel == NDDeviceModel.CAM -> fragment.getString(R.string.device_entry_controls_item)
        deviceInfo.deviceModel == NDDeviceModel.RATOC_PELLEVIO_CONTROLLER -> fragment.getString(R.string.device_entry_controls_item_3)
        else -> fragment.getString(R.string.device_entry_controls_item_5)
    }

// A control sheet is only opened while the trigger view's tag is true or unset;
// it is set to false while a sheet for that view is showing.
fun dispatchControlClickAction(fragment: DeviceEntryFragment, triggerView: View, data: DeviceInfo) {
    // Unknown models stop here. Models with no branch below also do nothing, through the final
    // else.
    if (data.deviceModel == NDDeviceModel.UNKNOWN) return

    // Most branches follow one pattern. The sheet is typed by its View and ViewModel classes. Its
    // setup lambda sets the trigger tag to false, passes the device data to the view model, and
    // routes the view model's result to the fragment. The callback handed to showBottomSheetDialog
    // sets the tag back to true. While the tag is false, further taps on the same view open
    // nothing.
    when (data.deviceModel) {
        NDDeviceModel.DORVALIN -> {
            when {
                (triggerView.tag == true || triggerView.tag == null) -> {
                    // The lambda captures triggerView, so it resets the tag of the view that
                    // opened this sheet and no other.
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<DorvalinControlMenuView, DorvalinControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.INSTANTANEOUS_WATER_HEATER -> {
            when {
                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<InstantWaterHeaterControlMenuView, InstantWaterHeaterControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.STG_BATTERY -> {
            when {
                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<StgBatteryControlMenuView, StgBatteryControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        // Only this battery model passes the device data along with the view and
                        // result, to a separate result handler.
                        viewModel.resultCallback = { result -> fragment.onStgBatteryControlResult(data, triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.STG_BATTERY_DALLEZA -> {
            when {
                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<DallezaControlMenuView, DallezaControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.STG_BATTERY_DALLEZA_PLUS -> {
            when {
                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<DallezaPlusControlMenuView, DallezaPlusControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.STG_BATTERY_KP_GWBP_A -> {
            when {
                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<KpGwbpAControlMenuView, KpGwbpAControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.AIR_CONDITIONER -> {
            when {
                // The id check comes before the tag check, so a tap on the ring view toggles power
                // and never opens the sheet, whatever the tag holds.
                triggerView.id == R.id.ring -> {
                    // launch is the coroutines extension on a CoroutineScope, so togglePower runs
                    // in a coroutine and the click handler returns at once.
                    fragment.launch {
                        fragment.togglePower(triggerView, data)
                    }
                }

                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<AirconControlMenuView, AirconControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.BEEP -> {
            // Here the tapped view id alone picks the path. The info image toggles power, the
            // overlay opens settings or a gateway lookup, and any other id falls to the usual
            // tag-guarded sheet.
            when (triggerView.id) {
                R.id.buzz_simple_card_info_image -> {
                    fragment.launch {
                        fragment.togglePower(triggerView, data)
                    }
                }

                R.id.buzz_simple_card_overlay -> {
                    // Only an online device navigates to the settings screen.
                    if (data.deviceOnlineStatus == NDDevice.OnlineStatus.ONLINE) {
                        // The device uuid is passed under the key "uuid", and safeNavigate is
                        // given the entry fragment as the current destination.
                        val bundle = bundleOf("uuid" to data.deviceUuid)
                        fragment.findNavController().safeNavigate(R.id.deviceEntryFragment, R.id.beepSettingActivity, bundle)
                        // Returning here keeps an online device from also starting the gateway
                        // lookup below.
                        return
                    }
                    // For an offline device without a host uuid, the overlay tap does nothing.
                    val deviceHostUuid = data.deviceHostUuid
                    if (deviceHostUuid != null) {
                        // The result is observed with the view's lifecycle owner, so each
                        // delivered gateway value goes to onGatewayLoaded only while the
                        // fragment's view is alive.
                        fragment.deviceEntryViewModel.getGateway(deviceHostUuid)
                            .observe(fragment.viewLifecycleOwner) { gateway -> fragment.onGatewayLoaded(data, gateway) }
                    }
                }

                else -> {
                    when {
                        (triggerView.tag == true || triggerView.tag == null) -> {
                            val onResultCallback: () -> Unit = { triggerView.tag = true }
                            fragment.showBottomSheetDialog<EvbeNiaViewMenu, EvbeNiaMenuViewModel>(onResultCallback) { viewModel ->
                                triggerView.tag = false
                                viewModel.updateDeviceInfo(data)
                                viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                            }
                        }
                    }
                }
            }
        }

        // Both charger models share one sheet type and one result handler.
        NDDeviceModel.EV_MONO_CHARGER, NDDeviceModel.EV_CHARGER -> {
            when {
                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<SelreRoControlMenuView, SelreRoControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        // This model uses the Modbus variant of the charger sheet.
        NDDeviceModel.MORITEC_MEVS -> {
            when {
                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<ModbusSelreRoControlMenuView, ModbusSelreRoControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.FLOOR_HEATER -> {
            // The level-mode guard below applies only when dashboard info exists and its info is
            // non-null. Without it, the tap goes straight to the normal routing.
            val dashboardInfo = data.getLatestDashboardInfo<NDFloorHeaterDashboardInfo>()
            if (dashboardInfo != null) {
                val info = dashboardInfo.info
                // Example: in level mode, with temperatureSetting2MaxLevel null and the tapped
                // view device_entry_controls_if, a message dialog with id 0 is shown and nothing
                // else runs. The same tap with a max level set, or a tap on the ring view,
                // continues to the routing below.
                if (info != null && info.isUsingLevelMode()) {
                    // Level mode without a second maximum level cannot be set from this control.
                    if (dashboardInfo.info?.temperatureSetting2MaxLevel == null && triggerView.id == R.id.device_entry_controls_if) {
                        val title = fragment.getString(R.string.device_entry_controls_title)
                        val message = fragment.getString(R.string.device_entry_controls_message)
                        val buttonMessage = fragment.getString(R.string.dispatching_function_button_text)
                        fragment.showMessageDialog(0, title = title, message = message, mainAction = StyledDialogParams(buttonMessage, null))
                        return
                    }
                }
            }
            when {
                // As with the air conditioner, a ring tap toggles power before the tag check is
                // reached.
                triggerView.id == R.id.ring -> {
                    fragment.launch {
                        fragment.togglePower(triggerView, data)
                    }
                }

                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<FloorHeaterControlMenuView, FloorHeaterControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON -> {
            when {
                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<PellevioAirconControlMenuView, PellevioAirconControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING -> {
            when {
                // This id check comes before the tag check, so an info image tap sends the control
                // without regard to the tag and without changing it.
                triggerView.id == R.id.buzz_simple_card_info_image -> {
                    // Pellevio lighting and TV power send the model's POWER control value as a
                    // string through the view model instead of opening a sheet; the result goes to
                    // the Pellevio handler.
                    fragment.deviceEntryViewModel.syncGatewayUseCase.sendControl(data.deviceUuid, LightingControl.POWER.value.toString())
                        .observe(fragment.viewLifecycleOwner) { result -> fragment.onPellevioControlResult(result) }
                }

                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<PellevioLightingControlMenuView, PellevioLightingControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV -> {
            when {
                triggerView.id == R.id.buzz_simple_card_info_image -> {
                    // This mirrors the lighting branch but sends TVControl's POWER value.
                    fragment.deviceEntryViewModel.syncGatewayUseCase.sendControl(data.deviceUuid, TVControl.POWER.value.toString())
                        .observe(fragment.viewLifecycleOwner) { result -> fragment.onPellevioControlResult(result) }
                }

                (triggerView.tag == true || triggerView.tag == null) -> {
                    val onResultCallback: () -> Unit = { triggerView.tag = true }
                    fragment.showBottomSheetDialog<PellevioTvControlMenuView, PellevioTvControlMenuViewModel>(onResultCallback) { viewModel ->
                        triggerView.tag = false
                        viewModel.updateDeviceInfo(data)
                        viewModel.resultCallback = { result -> fragment.onControlResult(triggerView, result) }
                    }
                }
            }
        }

        else -> {}
    }
}

/**
 * Shows a fixed notice with a single button and passes -1 as the dialog id. Because it takes the
 * base BottomSheetDialogFragment type, any subclass can call it.
 */
fun showNoticeDialog(fragment: BottomSheetDialogFragment) {
    val title = fragment.getString(R.string.device_entry_controls_title_2)
    val message = fragment.getString(R.string.device_entry_controls_message_2)
    val buttonMessage = fragment.getString(R.string.dispatching_function_button_text)
    fragment.showMessageDialog(-1, title = title, message = message, mainAction = StyledDialogParams(buttonMessage, null))
}

/**
 * Socket and IO error codes go to the shared ErrorHandler confirm dialog. Any other code is shown
 * in a message dialog that uses the code both as the dialog id and in the message. Example: 500
 * gives showMessageDialog(500, ...) with 500 formatted into the message text.
 */
fun showErrorDialog(fragment: BottomSheetDialogFragment, responseCode: Int) {
    if (responseCode == EXCEPTION_SOCKET_ERROR || responseCode == EXCEPTION_IO_ERROR) {
        responseCode.let {
            ErrorHandler.showConfirmDialog(fragment, it)
        }
    } else {
        val title = fragment.getString(R.string.device_entry_state_description)
        // The format string is filled with the integer response code as its only argument.
        val message = String.format(fragment.getString(R.string.device_entry_controls_message_3), responseCode)
        val closeButtonLabel = fragment.getString(R.string.dispatching_function_button_text)
        fragment.showMessageDialog(responseCode, title = title, message = message, mainAction = StyledDialogParams(closeButtonLabel, null))
    }
}
