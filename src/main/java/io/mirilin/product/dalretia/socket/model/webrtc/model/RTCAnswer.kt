/*
 * Websocket payload sent as a RESPONSE for GatewayApp.CAM, carrying optional RTCAnswerData.
 * Callers supply only sessionId and data; the type, app and second positional argument are fixed.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

@JsonClass(generateAdapter = true)
class RTCAnswer(
    sessionId: String,
    data: RTCAnswerData? = null,
): WSPayload<RTCAnswerData>(
    type = NDWebSocketProtocol.RESPONSE,
    null,
    appId = GatewayApp.CAM,
    sessionId = sessionId,
    data = data
)
