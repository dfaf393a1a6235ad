/*
 * An RTCError whose code and message come from the caller, with getCode returning that stored code
 * unchanged.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import app.status.code.RtcCodedException

import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

class RTCGeneralException(
  commandType: RTCCommandType,
  private val code: Int,
  override val message: String?,
) : RTCError(message), RtcCodedException {
  override fun getCode(): Int = code
}
