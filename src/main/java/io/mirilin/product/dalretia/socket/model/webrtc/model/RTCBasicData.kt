/*
 * Holds the single command type a basic WebRTC message carries, serialized under the JSON key
 * command_type.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

@JsonClass(generateAdapter = true)
data class RTCBasicData(
  @Json(name = "command_type") val commandType: RTCCommandType
)
