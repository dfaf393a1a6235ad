/*
 * Reports a reachability change and picks the gateway or the accessory callback by the isGateway
 * flag. Only accessories also get an error code, and it is read only when the payload data is an
 * EchonetLiteDeviceOffline.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.StatusPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.EchonetLiteDeviceOffline

suspend fun sendOnlineStatus(
    isGateway: Boolean,
    listenerHolder: WebSocketHandler,
    uuid: String,
    isOnline: Boolean,
    payload: StatusPayload
) {
            // The gateway branch never reads payload, so its contents make no difference when
            // isGateway is true.
            if (isGateway) {
                listenerHolder.statusListener?.onGatewayOnlineStatusUpdated(
                    uuid, isOnline)
            } else {
                val extra = payload.data
                // Any other data type, or a null inner extra, gives a null errorCode.
                val errorCode = if (extra is EchonetLiteDeviceOffline) extra.extra?.errorCode else null
                listenerHolder.statusListener?.onAccessoryOnlineStatusUpdated(
                    uuid, isOnline, errorCode)
            }
}
