package io.mirilin.product.dalretia.socket.impl.websocket.services

import io.mirilin.product.dalretia.NDDalretiaConfig
import kotlinx.coroutines.CoroutineScope

/** Body of the coroutine tryExecuteTask launches when a task has to wait for the connection. */
class TryExecuteTaskCall(private val service: SocketTaskServiceWrapperImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.tryExecuteTask()
    }
}

/** Body of the coroutine connectToLongConnection launches when the token is no longer valid. */
class ExchangeTokenCall(
    private val service: SocketTaskServiceWrapperImpl,
    private val config: NDDalretiaConfig,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.connectToLongConnection(config, token)
    }
}
