/*
 * WSPayload specialised for DDU publish messages: type is fixed to PUBLISH, appId to DDU and
 * status to null, so only sessionId, an optional DDUDataPayload body and message vary.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

@JsonClass(generateAdapter = true)
class DeviceDataUpdatePayload(
    sessionId: String,
    data: DDUDataPayload<*>? = null,
    message: String? = null
) : WSPayload<DDUDataPayload<*>>(
        type = NDWebSocketProtocol.PUBLISH,
        status = null,
        appId = GatewayApp.DDU,
        sessionId = sessionId,
        message = message,
        data = data
)
