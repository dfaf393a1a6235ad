/*
 * Publish payload fixed to the DDU app. Only the session id, status, data and message vary, and
 * they are passed on to WSPayload.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GatewayListPayload(
    sessionId: String,
    status: Int? = null,
    data: WSBaseData<NDGateways>,
    message: String? = null
) : WSPayload<WSBaseData<NDGateways>>(
    NDWebSocketProtocol.PUBLISH, status, GatewayApp.DDU, sessionId, message, data
)
