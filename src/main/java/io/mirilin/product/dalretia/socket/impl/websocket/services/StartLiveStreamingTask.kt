/*
 * Builds a live-streaming task for a gateway, hands it to the caller's callback, then submits it.
 * Nothing happens while connectionHandler is null.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.services

import android.content.Context
import app.orientation.WebRtcCallbacks
import io.mirilin.product.dalretia.socket.impl.websocket.tasks.WSLiveStreamingTask

fun SocketTaskServiceWrapperImpl.startLiveStreamingTask(context: Context, gatewayUuid: String, callback: WebRtcCallbacks) {
    connectionHandler?.also {
        WSLiveStreamingTask(
            context = context,
            taskManager = it,
            deviceId = gatewayUuid,
        ).also { task ->
            callback.invoke(task)
            // The task is submitted after the callback, so the caller already holds it when it
            // starts running.
            SocketTaskServiceWrapperImpl.tryExecuteTask(this, task)
        }
    }
}
