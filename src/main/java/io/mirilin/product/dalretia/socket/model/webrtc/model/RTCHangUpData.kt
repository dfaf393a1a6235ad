/*
 * Carries a hang-up for one room, with command_type defaulting to RTCCommandType.HANGUP and an
 * optional error message serialized as err_msg.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

@JsonClass(generateAdapter = true)
data class RTCHangUpData(
  @Json(name = "command_type") val commandType: RTCCommandType = RTCCommandType.HANGUP,
  @Json(name = "room_id") val roomId: String,
  @Json(name = "err_msg") val errorMessage: String? = null
)
