/*
 * An RTCError for a full room that also implements RtcCodedException and reports 403 from getCode.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import app.status.code.RtcCodedException
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

class RTCRoomFullException : RTCError(null), RtcCodedException {

    init {
        RTCCommandType.Companion
    }

    override fun getCode(): Int = 403
}
