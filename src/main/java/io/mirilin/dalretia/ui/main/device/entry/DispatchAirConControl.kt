package io.mirilin.dalretia.ui.main.device.entry

import android.view.View

import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.AirConRing
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig

// Switches the air conditioner to the state its ring shows after the tap,
// and passes the response code to the fragment when the control fails.
suspend fun dispatchAirConControl(
    view: View,
    info: DeviceInfo,
    fragment: DeviceEntryFragment
) {
    // The cast throws ClassCastException if the view is not an AirConRing, so only bind this
    // handler to that component.
    val ring = view as AirConRing
    val vm = fragment.deviceEntryViewModel
    // The power icon has already switched the ring (AirConRing) when this coroutine runs, so the
    // ring shows the state the tap asks for.
    val config = if (ring.enabled) {
        NDAirConControlConfig.BASIC_ON
    } else {
        NDAirConControlConfig.BASIC_OFF
    }
    val result = vm.controlDevice(info.deviceUuid, config)
    // Only failures reach the fragment; success needs no UI change here.
    if (!result.isSuccessful) {
        showErrorDialog(fragment, result.code)
    }
}
