/*
 * Wraps a hang-up payload in a WSPayload fixed to the PUBLISH protocol, GatewayApp.CAM and a null
 * status, so the caller supplies only the session and data.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

@JsonClass(generateAdapter = false)
class RTCHangUp(sessionId: String, data: RTCHangUpData) :
  WSPayload<RTCHangUpData>(
    NDWebSocketProtocol.PUBLISH,
    null,
    GatewayApp.CAM,
    sessionId,
    data = data
  )
