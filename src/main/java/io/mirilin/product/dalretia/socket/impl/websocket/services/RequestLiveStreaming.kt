/*
 * Moves the start of live streaming onto the IO dispatcher, so the caller suspends while the task
 * is built and submitted.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.services

import android.content.Context
import app.orientation.WebRtcCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SocketTaskServiceWrapperImpl.requestLiveStreaming(context: Context, gatewayUuid: String, callback: WebRtcCallbacks) = withContext(Dispatchers.IO) {
    startLiveStreamingTask(context, gatewayUuid, callback)
}
