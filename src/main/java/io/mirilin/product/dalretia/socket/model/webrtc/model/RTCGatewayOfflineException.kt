/*
 * An RTCError with no message whose getCode reports 603.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import app.status.code.RtcCodedException

public class RTCGatewayOfflineException : RTCError(null), RtcCodedException {
  override fun getCode(): Int = 603
}
