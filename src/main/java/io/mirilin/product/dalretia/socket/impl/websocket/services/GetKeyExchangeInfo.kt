package io.mirilin.product.dalretia.socket.impl.websocket.services

import io.mirilin.product.dalretia.socket.impl.websocket.tasks.KeyExchangeSocketTask
import io.mirilin.product.dalretia.socket.impl.websocket.services.encodeHashId
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep.KeyExchangeRequest
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep.KeyExchangeRequestData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Success resumes with the keys; a failed or unreadable response or a timeout resumes with null.
 * The hash id is encoded before it is sent.
 */
suspend fun SocketTaskServiceWrapperImpl.getKeyExchangeInfo(gatewayUUID: String, publicKey: String, hashId: String) = suspendCoroutine { s ->
    SocketTaskServiceWrapperImpl.tryExecuteTask(this, KeyExchangeSocketTask(
        KeyExchangeRequest("${gatewayUUID}_${System.currentTimeMillis()}", KeyExchangeRequestData("key_exchange", publicKey, hashId.encodeHashId(), gatewayUUID))
    ).also {
        it.onSuccess = { result -> s.resume(result) }
        it.onFailure = { s.resume(null) }
    })
}
