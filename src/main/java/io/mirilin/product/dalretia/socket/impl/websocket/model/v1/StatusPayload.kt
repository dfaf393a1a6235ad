/*
 * Defines a payload of type PUBLISH aimed at STATUS_MGMT by default, carrying optional device data
 * and passing status = null to WSPayload.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol

/**
 * sessionId has no default, so it is the only argument callers must supply.
 */
@JsonClass(generateAdapter = true)
class StatusPayload(
  type: NDWebSocketProtocol = NDWebSocketProtocol.PUBLISH,
  appId: GatewayApp = GatewayApp.STATUS_MGMT,
  sessionId: String,
  data: WSDeviceData<*>? = null,
) : WSPayload<WSDeviceData<*>>(
    type = type,
    status = null,
    appId = appId,
    sessionId = sessionId,
    data = data,
  )
