/*
 * A WSPayload carrying RTCJoinData as a REQUEST for GatewayApp.CAM under the given session id; no
 * Moshi adapter is generated for this class.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

@JsonClass(generateAdapter = false)
class RTCJoin(
    sessionId: String,
    data: RTCJoinData?
) : WSPayload<RTCJoinData>(
    NDWebSocketProtocol.REQUEST,
    null,
    GatewayApp.CAM,
    sessionId,
    data = data
)
