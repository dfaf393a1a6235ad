/*
 * Bridges OkHttp's websocket events to the shared WebSocketHandler state. onOpen publishes the
 * session and the Connected status. onMessage parses each text frame once as a SimpleWSPayload
 * envelope, then routes it by type and app id. onClosing, onClosed and onFailure all end in
 * handler.reset(). The task list is read under handler.lock, and task callbacks run on a copy
 * outside that lock.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import android.util.Log
import app.device.socket.WebSocketHandler
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.NDDalretiaLongConnectionHandler
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.SimpleWSPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.StatusPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.DeviceDataUpdatePayload
import io.mirilin.product.dalretia.socket.impl.websocket.tasks.WebSocketTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Listens to the handler's websocket. Status and device-data publishes go to the status listener;
 * responses and other publishes go to the registered tasks with the same session id, and a task
 * whose onResponse returns true is unregistered.
 */
class DalretiaWebSocketHandler(private val handler: WebSocketHandler) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Log.d("DalretiaWebSocketHandler", "onOpen: " + handler.config.user.appUUID)
        // The session is stored first, so it is already in place when Connected is published.
        handler.session = webSocket
        val status = NDDalretiaLongConnectionHandler.ConnectionStatus.Connected
        handler.connectionStatus = status
        // postValue is used because OkHttp calls this listener on its own thread, not the main
        // thread; the plain field gives readers the status at once.
        handler.connectionStatusLiveData.postValue(status)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // The raw text is forwarded before parsing, so even a frame with an unreadable envelope
        // reaches the listener; with no listener or no scope, nothing is launched.
        handler.statusListener?.scope?.launch(Dispatchers.IO) { notifyRawMessage(handler, text) }

        val moshi = handler.moshi.value as Moshi
        // A frame that throws while parsing is logged and dropped; one that parses to null is
        // dropped without a log.
        val message = try {
            moshi.adapter(SimpleWSPayload::class.java).fromJson(text)
        } catch (e: Exception) {
            Log.w("DalretiaWebSocketHandler", "unreadable message: $text", e)
            null
        } ?: return

        when (message.type) {
            NDWebSocketProtocol.PUBLISH -> when (message.appId) {
                // The same text is parsed again into the full status type; a null result skips the
                // update.
                GatewayApp.STATUS_MGMT -> moshi.adapter(StatusPayload::class.java).fromJson(text)
                    ?.let { WebSocketHandler.onStatusUpdate(handler, it) }
                GatewayApp.DDU -> moshi.adapter(DeviceDataUpdatePayload::class.java).fromJson(text)
                    ?.let { WebSocketHandler.onDeviceDataUpdate(handler, it) }
                else -> tasksOf(message.sessionId).forEach { it.onPublish(text) }
            }
            // Several tasks can share one session id; each gets the response, and only those
            // returning true are unregistered.
            NDWebSocketProtocol.RESPONSE -> tasksOf(message.sessionId).forEach {
                if (it.onResponse(text)) {
                    // Removing while looping works because tasksOf returned a filtered copy, not
                    // handler.tasks itself.
                    handler.unregisterTask(it)
                }
            }
            // Requests coming from the server get no handling.
            NDWebSocketProtocol.REQUEST -> {}
        }
    }

    /**
     * filter builds a new list under the lock, so callers iterate without holding handler.lock.
     */
    private fun tasksOf(sessionId: String): List<WebSocketTask<*>> =
        synchronized(handler.lock) { handler.tasks.filter { it.task.sessionId == sessionId } }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Log.d("DalretiaWebSocketHandler", "onClosing($code), reason: $reason")
        // 1000 is the WebSocket normal-closure code.
        webSocket.close(1000, null)
        // The handler is reset as soon as closing starts; onClosed resets it a second time.
        handler.reset()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.d("DalretiaWebSocketHandler", "onClosed($code), reason: $reason")
        handler.reset()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.w("DalretiaWebSocketHandler", "onFailure: ${response?.code}", t)
        // OkHttp sends no onClosed after a failure, so this is the only reset on that path.
        handler.reset()
    }
}
