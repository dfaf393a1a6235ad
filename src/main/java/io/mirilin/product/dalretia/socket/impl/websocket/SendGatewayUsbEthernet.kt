/*
 * Reports USB Ethernet data for the given gateway uuid. orEmpty turns a null usbEth into an empty
 * value, so the listener never gets null here.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraUsb2Ethernet

suspend fun sendGatewayUsbEthernet(listenerHolder: WebSocketHandler, uuid: String, extra: ExtraUsb2Ethernet) {
        listenerHolder.statusListener?.onGatewayUsbEthernetUpdate(uuid, extra.usbEth.orEmpty())
}
