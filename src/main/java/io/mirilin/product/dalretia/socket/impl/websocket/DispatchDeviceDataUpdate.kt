/*
 * Routes a device-data-update payload to the status-listener callback that matches its concrete
 * type, and passes the payload's extra field along. If the handler's statusListener is null, the
 * update is dropped without error. A payload of none of the five checked types is ignored.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.AccessoryDDUPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.DDUDataPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.SelveVioDDUPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.GatewayDDUPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.GatewayRssiDDUPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.GatewaysDDUPayload

suspend fun dispatchDeviceDataUpdate(payload: DDUDataPayload<*>, listenerHolder: WebSocketHandler) {
            // The type tests run top to bottom in an else-if chain, so each payload fires at most
            // one callback: that of the first test that passes.
            if (payload is GatewaysDDUPayload) {
                listenerHolder.statusListener?.onGatewayListUpdated(payload.extra)

            } else if (payload is GatewayDDUPayload) {
                listenerHolder.statusListener?.onGatewayInfoUpdated(payload.extra)

            } else if (payload is GatewayRssiDDUPayload) {
                listenerHolder.statusListener?.onGatewayRssiUpdated(payload.extra)

            } else if (payload is AccessoryDDUPayload) {
                // Only this branch and the next cast extra to a model type; the three gateway
                // branches pass extra on as it is.
                listenerHolder.statusListener?.onAccessoryInfoUpdated(payload.extra as NDAccessory)

            } else if (payload is SelveVioDDUPayload) {
                // The cast throws ClassCastException unless extra is an NDSelveVioInfo.
                listenerHolder.statusListener?.onDashboardInfoUpdated(payload.extra as NDSelveVioInfo)
            }
}
