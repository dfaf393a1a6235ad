package io.mirilin.dalretia.ui.main.device.entry

import android.view.View

import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.AirConRing
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterControlConfig

// Switches the floor heater to the state its ring shows after the tap.
suspend fun dispatchFloorHeaterControl(
    view: View,
    info: DeviceInfo,
    fragment: DeviceEntryFragment
) {
    // The floor heater reuses the AirConRing component, so the cast must match that view type.
    val ring = view as AirConRing
    val vm = fragment.deviceEntryViewModel
    // The power icon has already switched the ring (AirConRing) when this coroutine runs, so a
    // ring switched off sends BASIC_OFF.
    val config = if (!ring.enabled) {
        NDFloorHeaterControlConfig.BASIC_OFF
    } else {
        NDFloorHeaterControlConfig.BASIC_ON
    }
    val result = vm.controlDevice(info.deviceUuid, config)
    if (!result.isSuccessful) {
        showErrorDialog(fragment, result.code)
    }
}
