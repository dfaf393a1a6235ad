package io.mirilin.product.dalretia.socket.impl.websocket.services

import androidx.lifecycle.Observer
import io.mirilin.product.dalretia.NDDalretiaConfig
import io.mirilin.product.dalretia.NDDalretiaLongConnectionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Watches the current handler's connection status: once connected, the tasks queued while the
 * connection was down are handed to the handler; on a disconnect, a reconnect is scheduled one
 * second after the latest one.
 */
class ConnectionStatusObserver(private val service: SocketTaskServiceWrapperImpl) :
    Observer<NDDalretiaLongConnectionHandler.ConnectionStatus> {
    override fun onChanged(value: NDDalretiaLongConnectionHandler.ConnectionStatus) {
        when (value) {
            NDDalretiaLongConnectionHandler.ConnectionStatus.Connected -> {
                while (service.pendingTasks.size > 0) {
                    val task = service.pendingTasks.poll()
                    if (task != null) {
                        service.connectionHandler?.registerTask(task)
                    }
                }
            }
            NDDalretiaLongConnectionHandler.ConnectionStatus.Disconnect -> {
                service.mainHandler.removeCallbacksAndMessages(null)
                service.mainHandler.postDelayed({ service.connectToLongConnection() }, 1000L)
            }
            else -> {}
        }
    }
}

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
