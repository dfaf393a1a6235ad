/*
 * Abstract Exception base that passes its message to Exception and keeps it as a property.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

abstract class RTCError(override val message: String?) : Exception(message)
