/*
 * Starts a gateway firmware update only when the server reports a newer version than the installed
 * one. It fetches the latest firmware info, then either records in the local database that the
 * firmware is current or requests the upgrade; failures are only logged.
 */
package io.mirilin.dalretia.data.devices

import android.util.Log
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.ota.FirmwareVersion
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode

suspend fun triggerGatewayOta(
    repository: HemsDeviceRepository,
    gatewaySn: String,
) {
    Log.d("HemsDeviceRepository", "Gateway($gatewaySn) trigger ota.")
    val response = repository.deviceService.getLatestFirmwareInfo(gatewaySn)
    if (!response.isSuccessful) {
        Log.w(
            "OTA",
            "Gateway($gatewaySn) get latest firmware version fail, reason: ${Exception(response.ensureNDError().message)}"
        )
        return
    }
    // A successful response with no body ends quietly without touching the database.
    val firmware = response.body ?: return
    val fwUpdateNeeded = firmware.latestFwVersion.isHigherThan(
        firmware.currentFwVersion
    )
    if (!fwUpdateNeeded) {
        // Already on the latest firmware: record that status locally.
        repository.dbDao.updateStatusOfDevicesBySerialNumbers(
            StatusCode.FirmwareIsLatest.code,
            gatewaySn
        )
    } else {
        // A successful upgrade request is not recorded locally; only a failure produces a log
        // line.
        val fwUpdateResponse = repository.deviceService.upgradeFirmware(gatewaySn)
        if (!fwUpdateResponse.isSuccessful) {
            Log.w(
                "OTA",
                "Gateway($gatewaySn) trigger firmware update fail, reason: ${Exception(fwUpdateResponse.ensureNDError().message)}"
            )
        }
    }
}
