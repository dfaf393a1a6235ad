package io.mirilin.product.dalretia.socket.model.webrtc.model

import errors.RtcCodedException

/**
 * Reports code 603 with no message.
 */
public class RTCGatewayOfflineException : RTCError(null), RtcCodedException {
  override val code: Int = 603
}
