/*
 * Websocket payload that always goes out as a RESPONSE for GatewayApp.CAM, carrying optional
 * RTCAcceptData. Only sessionId and data vary; the type, app and second positional argument are
 * fixed here.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

@JsonClass(generateAdapter = true)
class RTCAccept(
    sessionId: String,
    data: RTCAcceptData? = null,
): WSPayload<RTCAcceptData>(
    type = NDWebSocketProtocol.RESPONSE,
    null,
    appId = GatewayApp.CAM,
    sessionId = sessionId,
    data = data
)
