/*
 * Offer body with a room id and SDP text; commandType defaults to OFFER, so only two values need
 * supplying.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

@JsonClass(generateAdapter = true)
data class RTCOfferData(
    val commandType: RTCCommandType = RTCCommandType.OFFER,
    val roomId: String,
    val sdp: String,
)
