/*
 * Reports a gateway network-setting result as its uuid plus the p2p and sta codes. A missing p2p
 * or sta object gives a null code, so the listener must accept nulls.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraNetSettingResult

suspend fun sendGatewayNetworkSettingStatus(listenerHolder: WebSocketHandler, result: ExtraNetSettingResult) {
            listenerHolder.statusListener?.onGatewayNetworkSettingStatusUpdated(
                result.uuid,
                result.p2p?.code,
                result.sta?.code
            )
}
