/*
 * PUBLISH payload from the GDP app carrying a scan result of any device type. Status is always
 * null, and data defaults to null when omitted.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

@JsonClass(generateAdapter = true)
class GDPScanList(
    sessionId: String,
    data: GDPScanResult<out Any?>? = null
) : WSPayload<GDPScanResult<out Any?>>(
    type = NDWebSocketProtocol.PUBLISH,
    status = null,
    appId = GatewayApp.GDP,
    sessionId = sessionId,
    data = data
)
