/*
 * Body of an answer message. The command type and room id are required, while sdp is nullable and
 * has no default.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

@JsonClass(generateAdapter = true)
data class RTCAnswerData(
    @Json(name = "command_type") val commandType: RTCCommandType,
    @Json(name = "room_id") val roomId: String,
    val sdp: String?
)
