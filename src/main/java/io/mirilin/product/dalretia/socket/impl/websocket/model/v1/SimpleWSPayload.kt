/*
 * Common socket message header. type, appId and sessionId are required, status and message default
 * to null, and appId and sessionId are named app_id and session_id in JSON.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SimpleWSPayload(
    val type: NDWebSocketProtocol,
    val status: Int? = null,
    @Json(name = "app_id") val appId: GatewayApp,
    @Json(name = "session_id") val sessionId: String,
    val message: String? = null,
)
