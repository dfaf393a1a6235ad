/*
 * Wraps an RTCBasicData command in a WSPayload whose app is always GatewayApp.CAM, while the
 * caller picks the protocol type and session.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

/**
 * status and data default to null, which is why RTCBasicJsonAdapter needs its defaults-constructor
 * path.
 */
@JsonClass(generateAdapter = true)
class RTCBasic(
  type: NDWebSocketProtocol,
  status: Int? = null,
  sessionId: String,
  data: RTCBasicData? = null
) :
  WSPayload<RTCBasicData>(
    type,
    status,
    GatewayApp.CAM,
    sessionId,
    data = data
  )
