/*
 * An RTCError with no message whose getCode reports 503.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import app.status.code.RtcCodedException

public class RTCCamUnavailableException : RTCError(null), RtcCodedException {
  override fun getCode(): Int = 503
}
