package io.mirilin.product.dalretia.socket.model.webrtc.model

import errors.RtcCodedException

import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

/**
 * commandType is accepted but not stored; only code and message are kept.
 */
class RTCGeneralException(
  commandType: RTCCommandType,
  override val code: Int,
  override val message: String,
) : RTCError(message), RtcCodedException
