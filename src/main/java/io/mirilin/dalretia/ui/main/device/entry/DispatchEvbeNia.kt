package io.mirilin.dalretia.ui.main.device.entry

import android.view.View
import android.widget.ImageView

import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDEvbeNiaConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.toControlConfig

// Switches the BEEP device on when its icon is selected, off otherwise.
// The config is built from the latest dashboard info; without one it
// falls back to AC mode, temperature "25" and air flow Level2.
suspend fun dispatchEvbeNia(
    view: View,
    info: DeviceInfo,
    fragment: DeviceEntryFragment
) {
    // Selection is read as the requested state, not the current one, so ON is sent when the icon
    // is selected.
    val isSelected = (view as ImageView).isSelected
    // A null dashboard is allowed; a dashboard of another type throws ClassCastException.
    val dashboardInfo = info.getLatestDashboardInfo<NDBeepDashboardInfo>()
    val operationStatus = if (isSelected) NDBeepControls.OperationStatus.ON
                          else NDBeepControls.OperationStatus.OFF
    // Reusing the dashboard keeps the device's mode, temperature and air flow and changes only the
    // operation status.
    val config = dashboardInfo
        ?.toControlConfig(operationStatus)
        ?: NDEvbeNiaConfig(
            operationStatus,
            NDBeepControls.OperationMode.AC,
            "25",
            NDBeepControls.AirFlowRate.Level2,
        )
    val vm = fragment.deviceEntryViewModel
    val result = vm.controlDevice(info.deviceUuid, config)
    // The response code goes to the error dialog; nothing is shown on success.
    if (!result.isSuccessful) {
        showErrorDialog(fragment, result.code)
    }
}
