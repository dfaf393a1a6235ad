/*
 * Carries one candidate message: a room, an id, an integer label and a candidate string.
 * command_type defaults to RTCCommandType.CANDIDATE, so callers need not set it.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

@JsonClass(generateAdapter = true)
data class RTCCandidateData(
  @Json(name = "command_type") val commandType: RTCCommandType = RTCCommandType.CANDIDATE,
  @Json(name = "room_id") val roomId: String,
  val id: String,
  val label: Int,
  val candidate: String
)
