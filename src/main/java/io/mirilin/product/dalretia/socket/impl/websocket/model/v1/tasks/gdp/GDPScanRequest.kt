/*
 * REQUEST payload for the GDP app that sends ScanData, always with null status. lang defaults to
 * "en". With generateAdapter = false, Moshi codegen builds no adapter for this class.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

@JsonClass(generateAdapter = false)
class GDPScanRequest(
    sessionId: String,
    data: ScanData,
    val lang: String = "en"
) : WSPayload<ScanData>(
    type = NDWebSocketProtocol.REQUEST,
    status = null,
    appId = GatewayApp.GDP,
    sessionId = sessionId,
    data = data
)
