/*
 * Runs a BLE scan on one gateway as a suspending call. It wraps a ScanSocketTask in
 * suspendCoroutine and resumes with the task's result on success, or with null on failure or
 * error.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.services

import io.mirilin.product.dalretia.socket.impl.websocket.tasks.ScanSocketTask
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.GDPScanRequest
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.ScanData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The request id joins the gateway UUID and the current millis, for example "gw1_1234", so
 * repeated scans of one gateway get distinct ids.
 */
suspend fun SocketTaskServiceWrapperImpl.getBleScanList(gatewayUUID: String) = suspendCoroutine { s ->
    SocketTaskServiceWrapperImpl.tryExecuteTask(this, ScanSocketTask(GDPScanRequest("${gatewayUUID}_${System.currentTimeMillis()}", ScanData(service = ConfigService.BLE, gatewayUuid = gatewayUUID))).also {
        // A continuation may be resumed only once, so the task must fire just one of these
        // callbacks.
        it.onSuccess = { result -> s.resume(result) }
        it.onFailure = { s.resume(null) }
        it.onError = { s.resume(null) }
    })
}
