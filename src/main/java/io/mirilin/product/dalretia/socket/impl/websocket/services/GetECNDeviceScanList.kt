/*
 * Runs an ECN device scan on one gateway as a suspending call. It wraps a ScanSocketTask in
 * suspendCoroutine and resumes with the result on success, or with null on failure or error.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.services

import io.mirilin.product.dalretia.socket.impl.websocket.tasks.ScanSocketTask
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.GDPScanRequest
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.ScanData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The id is the gateway UUID, an underscore and the current millis, so scans started in different
 * milliseconds get different ids.
 */
suspend fun SocketTaskServiceWrapperImpl.getECNDeviceScanList(gatewayUUID: String) = suspendCoroutine { s ->
    SocketTaskServiceWrapperImpl.tryExecuteTask(this, ScanSocketTask(GDPScanRequest("${gatewayUUID}_${System.currentTimeMillis()}", ScanData(service = ConfigService.ECN, gatewayUuid = gatewayUUID))).also {
        // Resuming twice throws, so only one of these callbacks may fire per task.
        it.onSuccess = { result -> s.resume(result) }
        it.onFailure = { s.resume(null) }
        it.onError = { s.resume(null) }
    })
}
