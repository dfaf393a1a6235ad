package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

/**
 * KEP request carrying the key exchange data.
 */
@JsonClass(generateAdapter = false)
class KeyExchangeRequest(
    sessionId: String,
    data: KeyExchangeRequestData
): WSPayload<KeyExchangeRequestData>(
    type = NDWebSocketProtocol.REQUEST,
    status = null,
    appId = GatewayApp.KEP,
    sessionId = sessionId,
    data = data
)
