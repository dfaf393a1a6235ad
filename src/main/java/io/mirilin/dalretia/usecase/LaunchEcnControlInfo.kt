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
            2 -> handleEcnControlInfo2(deviceUuid, title, message)
            5 -> handleEcnControlInfo5(deviceUuid, title, message)
            8 -> handleEcnControlInfo8(deviceUuid, title, message)
            11 -> handleEcnControlInfo11(deviceUuid, title, message)
            14 -> handleEcnControlInfo14(deviceUuid, title, message)
            else -> handleEcnControlInfo17(deviceUuid, title, message)
        }
    }
}
