package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload
import io.mirilin.product.dalretia.socket.model.kep.KeyExchangeResponseData

/**
 * KEP response carrying the key exchange result.
 */
@JsonClass(generateAdapter = true)
class KeyExchangeResponse(
    sessionId: String,
    status: Int? = null,
    data: KeyExchangeResponseData?,
    message: String? = null
): WSPayload<KeyExchangeResponseData>(
    NDWebSocketProtocol.RESPONSE,
    status,
    GatewayApp.KEP,
    sessionId,
    message,
    data
)
