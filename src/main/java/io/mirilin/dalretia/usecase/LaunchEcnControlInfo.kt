package io.mirilin.dalretia.usecase

import app.device.status.DeviceStatusViewModel
import kotlinx.coroutines.launch

/**
 * Starts the control-error handler of one ECN device kind (2 air conditioner, 5 Dorvalin, 8 and 11
 * EV chargers, 14 storage battery, 17 floor heater) on the view model's scope, for the Java status
 * observer that cannot build the suspend lambda itself.
 */
fun DeviceStatusViewModel.launchEcnControlInfo(kind: Int, deviceUuid: String, title: String, message: String) {
    scope.launch {
        when (kind) {
            2 -> handleAirConEcnControlInfo(deviceUuid, title, message)
            5 -> handleDorvalinEcnControlInfo(deviceUuid, title, message)
            8 -> handleSelreRoDisChargerEcnControlInfo(deviceUuid, title, message)
            11 -> handleSelreRoMonoEcnControlInfo(deviceUuid, title, message)
            14 -> handleStgBatteryEcnControlInfo(deviceUuid, title, message)
            else -> handleFloorHeaterEcnControlInfo(deviceUuid, title, message)
        }
    }
}
