/*
 * Notifies the listener of a newly recorded video for uuid, if a listener is set.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler

suspend fun sendNewVideoRecorded(listenerHolder: WebSocketHandler, uuid: String) {
            listenerHolder.statusListener?.onNewVideoRecorded(uuid)
}
