/*
 * Emits a SelreRoEcnControlError for a SelreRo discharger after the setting gate and the host
 * lookup. The handler for the SelreRo mono device builds the same error type.
 */
package io.mirilin.dalretia.usecase

import android.util.Log
import app.customtabs.OneShot
import app.device.status.DeviceStatusViewModel
import app.device.status.SelreRoEcnControlError

suspend fun DeviceStatusViewModel.handleSelreRoDisChargerEcnControlInfo(
    accountDeviceUuid: String,
    errorCode: String,
    errorValue: String
) {
    if (!appSettingRepository.isEcnControlStatusEnabled(accountDeviceUuid)) return

    val hostUuid = hemsDeviceRepository.deviceDao.findAccessoryInfo(accountDeviceUuid)?.hostUuid

    if (hostUuid != null) {
        // errorCode and errorValue pass through unchanged. Nothing here parses or checks them, so
        // empty strings reach observers as they are.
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
        Log.e("EcnControlErrorUseCase", "Fail to find device for $accountDeviceUuid")
    }
}
