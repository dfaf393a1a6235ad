/*
 * Passes a gateway uuid and its integer OTA status unchanged to the listener, if one is set.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler

suspend fun sendGatewayOtaStatus(listenerHolder: WebSocketHandler, uuid: String, otaStatus: Int) {
            listenerHolder.statusListener?.onGatewayOTAStatusUpdated(
                uuid, otaStatus)
}
