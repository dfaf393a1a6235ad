package io.mirilin.product.dalretia.socket.model.webrtc.model

import errors.RtcCodedException

/**
 * Reports code 503 with no message.
 */
public class RTCCamUnavailableException : RTCError(null), RtcCodedException {
  override val code: Int = 503
}
