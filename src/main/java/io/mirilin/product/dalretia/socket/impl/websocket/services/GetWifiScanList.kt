/*
 * Runs a WiFi scan on one gateway as a suspending call. It resumes with the scan result on
 * success, or with null on failure or error.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.services

import io.mirilin.product.dalretia.socket.impl.websocket.tasks.ScanSocketTask
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.GDPScanRequest
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.ScanData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * This is the only scan that sets timeout, here to 60000; the BLE and ECN scans leave
 * ScanSocketTask's default.
 */
suspend fun SocketTaskServiceWrapperImpl.getWifiScanList(gatewayUUID: String) = suspendCoroutine { s ->
    SocketTaskServiceWrapperImpl.tryExecuteTask(this, ScanSocketTask(GDPScanRequest("${gatewayUUID}_${System.currentTimeMillis()}", ScanData(service = ConfigService.WiFi, gatewayUuid = gatewayUUID)), timeout = 60000L).also {
        // Only one callback may resume the continuation, because a second resume throws.
        it.onSuccess = { result -> s.resume(result) }
        it.onFailure = { s.resume(null) }
        it.onError = { s.resume(null) }
    })
}
