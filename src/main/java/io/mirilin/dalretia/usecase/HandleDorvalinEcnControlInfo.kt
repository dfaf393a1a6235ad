/*
 * Runs the same three steps as the other handlers in this package, for a Dorvalin device: the
 * setting gate, the accessory lookup for a host UUID, then one posted DorvalinEcnControlError.
 */
package io.mirilin.dalretia.usecase

import android.util.Log
import app.customtabs.OneShot
import app.device.status.DeviceStatusViewModel
import app.device.status.DorvalinEcnControlError

/**
 * Emits an Dorvalin control error, gated by the monitoring setting and requiring a known host.
 */
suspend fun DeviceStatusViewModel.handleDorvalinEcnControlInfo(
    accountDeviceUuid: String,
    errorCode: String,
    errorValue: String
) {
    if (!appSettingRepository.isEcnControlStatusEnabled(accountDeviceUuid)) return

    // This is null either when no accessory info exists for the UUID or when its hostUuid is null.
    // Both cases take the logging branch.
    val hostUuid = hemsDeviceRepository.deviceDao.findAccessoryInfo(accountDeviceUuid)?.hostUuid

    if (hostUuid != null) {
        // postValue may be called off the main thread. LiveData delivers on the main thread, and
        // if several posts land before delivery, observers see only the last one.
        statusLiveData.postValue(
            OneShot(
                DorvalinEcnControlError(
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
