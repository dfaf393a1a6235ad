/*
 * An RTCError subclass that is constructed with null and has no code of its own.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

class RTCUnavailableException : RTCError(null) {

    init {
        RTCCommandType.Companion
    }
}
