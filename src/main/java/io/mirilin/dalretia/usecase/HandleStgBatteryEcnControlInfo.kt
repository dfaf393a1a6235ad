/*
 * Turns a storage battery's control error into a StgBatteryEcnControlError event on
 * statusLiveData, gated by the device setting and by a known host UUID.
 */
package io.mirilin.dalretia.usecase

import android.util.Log
import app.customtabs.OneShot
import app.device.status.DeviceStatusViewModel
import app.device.status.StgBatteryEcnControlError

suspend fun DeviceStatusViewModel.handleStgBatteryEcnControlInfo(
    accountDeviceUuid: String,
    errorCode: String,
    errorValue: String
) {
    if (!appSettingRepository.isEcnControlStatusEnabled(accountDeviceUuid)) return

    val hostUuid = hemsDeviceRepository.deviceDao.findAccessoryInfo(accountDeviceUuid)?.hostUuid

    if (hostUuid != null) {
        statusLiveData.postValue(
            OneShot(
                StgBatteryEcnControlError(
                    errorCode,
                    errorValue,
                    accountDeviceUuid,
                    hostUuid
                )
            )
        )
    } else {
        // Every handler in this package logs with this same tag, so the message's UUID is the only
        // clue to which device failed.
        Log.e("EcnControlErrorUseCase", "Fail to find device for $accountDeviceUuid")
    }
}
