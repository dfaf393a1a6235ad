package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.socket.SocketTask
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.SimpleWSPayload
import okhttp3.WebSocket

/**
 * A socket task that sends one request payload over the websocket. The handler hands it the
 * responses and publishes that carry the payload's session id.
 */
abstract class WebSocketTask<PAYLOAD : SimpleWSPayload>(
    payload: PAYLOAD,
    private val timeoutMillis: Long = 30000L,
) : SocketTask<WebSocket>() {
    val task: PAYLOAD = payload

    abstract fun getJoinAdapter(): JsonAdapter<PAYLOAD>

    override fun getTimeout(): Long = timeoutMillis

    /**
     * Sends the request through [target] and starts the timeout.
     */
    open fun setTarget(target: WebSocket) {
        target.send(getJoinAdapter().toJson(task))
        resetTimeout()
    }

    override fun execute(target: WebSocket) {
        setTarget(target)
    }
}
