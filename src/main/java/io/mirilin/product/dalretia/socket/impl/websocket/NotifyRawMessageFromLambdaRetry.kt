/*
 * Sends message unchanged to onRawMessageUpdated, as the other raw-message helpers do; without a
 * listener, nothing is called.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler

suspend fun notifyRawMessageFromLambdaRetry(listenerHolder: WebSocketHandler, message: String) {
            listenerHolder.statusListener?.onRawMessageUpdated(message)
}
