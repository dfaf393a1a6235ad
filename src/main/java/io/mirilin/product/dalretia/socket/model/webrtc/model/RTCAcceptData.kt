/*
 * Body of an accept message. The command type, room id and ICE server list are all required and
 * map to snake_case JSON keys.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

@JsonClass(generateAdapter = true)
data class RTCAcceptData(
    @Json(name = "command_type") val commandType: RTCCommandType,
    @Json(name = "room_id") val roomId: String,
    @Json(name = "ice_servers") val iceServers: List<RTCAcceptICEServer>
)
