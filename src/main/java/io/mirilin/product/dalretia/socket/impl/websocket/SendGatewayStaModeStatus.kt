/*
 * Reports a gateway's Sta mode state by passing the uuid and sta fields of ExtraSta to the
 * listener, if one is set.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraSta

suspend fun sendGatewayStaModeStatus(listenerHolder: WebSocketHandler, sta: ExtraSta) {
            listenerHolder.statusListener?.onGatewayStaModeStatusUpdated(
                sta.uuid, sta.sta)
}
