/*
 * Join request body; commandType defaults to JOIN, so callers supply only roomId.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

@JsonClass(generateAdapter = true)
data class RTCJoinData(
    val commandType: RTCCommandType = RTCCommandType.JOIN,
    val roomId: String,
)
