/*
 * RESPONSE payload from the GDP app with EmptyData and no data passed. Status and message default
 * to null, and only the session id is required.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.EmptyData
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

@JsonClass(generateAdapter = true)
class GDPScanResponse(
    sessionId: String,
    status: Int? = null,
    message: String? = null
) : WSPayload<EmptyData>(
    type = NDWebSocketProtocol.RESPONSE,
    status = status,
    appId = GatewayApp.GDP,
    sessionId = sessionId,
    message = message
)
