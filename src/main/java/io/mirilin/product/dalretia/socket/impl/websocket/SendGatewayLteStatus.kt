/*
 * Reports a gateway's LTE signal by passing only uuid and the nested lte.rssi to the listener, if
 * one is set.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraLte

suspend fun sendGatewayLteStatus(listenerHolder: WebSocketHandler, lte: ExtraLte) {
            listenerHolder.statusListener?.onGatewayLteStatusUpdated(
                lte.uuid, lte.lte.rssi)
}
