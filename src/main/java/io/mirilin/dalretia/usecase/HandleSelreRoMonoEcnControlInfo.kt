/*
 * Handles a SelreRo mono device's control error with the same steps as the other handlers: gate,
 * host lookup, then post or log.
 */
package io.mirilin.dalretia.usecase

import android.util.Log
import app.customtabs.OneShot
import app.device.status.DeviceStatusViewModel
import app.device.status.SelreRoEcnControlError

/**
 * Builds the same SelreRoEcnControlError as handleSelreRoDisChargerEcnControlInfo, with the same checks.
 */
suspend fun DeviceStatusViewModel.handleSelreRoMonoEcnControlInfo(
    accountDeviceUuid: String,
    errorCode: String,
    errorValue: String
) {
    // Checking the setting first skips the DAO query entirely for devices that have it disabled.
    if (!appSettingRepository.isEcnControlStatusEnabled(accountDeviceUuid)) return

    val hostUuid = hemsDeviceRepository.deviceDao.findAccessoryInfo(accountDeviceUuid)?.hostUuid

    if (hostUuid != null) {
        statusLiveData.postValue(
            OneShot(
                SelreRoEcnControlError(
                    errorCode,
                    errorValue,
                    accountDeviceUuid,
                    hostUuid
                )
            )
        )
    } else {
        // Because this event type is shared, an observer cannot tell from the type alone whether
        // the mono or the discharger handler posted it.
        Log.e("EcnControlErrorUseCase", "Fail to find device for $accountDeviceUuid")
    }
}
