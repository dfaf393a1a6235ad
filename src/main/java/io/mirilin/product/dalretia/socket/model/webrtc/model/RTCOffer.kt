/*
 * A WSPayload carrying RTCOfferData as a REQUEST for GatewayApp.CAM under the given session id;
 * Moshi generates no adapter for this wrapper class itself.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSPayload

@JsonClass(generateAdapter = false)
class RTCOffer(
    sessionId: String,
    data: RTCOfferData?
) : WSPayload<RTCOfferData>(
    NDWebSocketProtocol.REQUEST,
    null,
    GatewayApp.CAM,
    sessionId,
    data = data
)
