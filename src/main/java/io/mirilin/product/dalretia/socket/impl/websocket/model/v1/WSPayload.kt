/*
 * Generic WebSocket message envelope: the five header fields go to SimpleWSPayload, and a nullable
 * data body of type T is added on top.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol

@JsonClass(generateAdapter = true)
open class WSPayload<T>(
    type: NDWebSocketProtocol,
    status: Int? = null,
    appId: GatewayApp,
    sessionId: String,
    message: String? = null,
    val data: T? = null
) : SimpleWSPayload(type, status, appId, sessionId, message)
