/*
 * Passes raw message text unchanged to the status listener, if one is set.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler

suspend fun notifyRawMessage(listenerHolder: WebSocketHandler, text: String) {
            listenerHolder.statusListener?.onRawMessageUpdated(text)
}
