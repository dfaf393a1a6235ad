/*
 * Passes text unchanged to onRawMessageUpdated; if statusListener is null, the call does nothing.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler

suspend fun notifyRawMessageFromLambda(listenerHolder: WebSocketHandler, text: String) {
                listenerHolder.statusListener?.onRawMessageUpdated(text)
}
