/*
 * Turns an air conditioner's control error report into a UI status event. It checks the per-device
 * setting, looks up the device's host, then posts an AirConEcnControlError that carries the raw
 * code and value with both UUIDs.
 */
package io.mirilin.dalretia.usecase

import android.util.Log
import app.customtabs.OneShot
import app.device.status.AirConEcnControlError
import app.device.status.DeviceStatusViewModel

suspend fun DeviceStatusViewModel.handleAirConEcnControlInfo(
    accountDeviceUuid: String,
    errorCode: String,
    errorValue: String
) {
    // If the setting is off, the call ends silently here, before any database lookup or log.
    if (!appSettingRepository.isEcnControlStatusEnabled(accountDeviceUuid)) return

    val hostUuid = hemsDeviceRepository.deviceDao.findAccessoryInfo(accountDeviceUuid)?.hostUuid

    if (hostUuid != null) {
        statusLiveData.postValue(
            OneShot(
                AirConEcnControlError(
                    errorCode,
                    errorValue,
                    accountDeviceUuid,
                    hostUuid
                )
            )
        )
    } else {
        Log.e("EcnControlErrorUseCase", "Fail to find device for $accountDeviceUuid")
    }
}
