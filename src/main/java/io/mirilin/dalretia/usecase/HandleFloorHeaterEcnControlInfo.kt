/*
 * Reports a floor heater's control error to the status LiveData, but only when the setting is
 * enabled for that device and a host UUID can be found. Otherwise it returns or logs without
 * posting anything.
 */
package io.mirilin.dalretia.usecase

import android.util.Log
import app.customtabs.OneShot
import app.device.status.DeviceStatusViewModel
import app.device.status.FloorHeaterEcnControlError

suspend fun DeviceStatusViewModel.handleFloorHeaterEcnControlInfo(
    accountDeviceUuid: String,
    errorCode: String,
    errorValue: String
) {
    if (!appSettingRepository.isEcnControlStatusEnabled(accountDeviceUuid)) return

    // The host UUID is needed because the error object carries both the accessory's UUID and its
    // host's UUID.
    val hostUuid = hemsDeviceRepository.deviceDao.findAccessoryInfo(accountDeviceUuid)?.hostUuid

    if (hostUuid != null) {
        statusLiveData.postValue(
            OneShot(
                FloorHeaterEcnControlError(
                    errorCode,
                    errorValue,
                    accountDeviceUuid,
                    hostUuid
                )
            )
        )
    } else {
        // No event is posted in this case, so the UI gets no sign of the error and only the log
        // records it.
        Log.e("EcnControlErrorUseCase", "Fail to find device for $accountDeviceUuid")
    }
}
