/*
 * Narrows WSBaseData to extras of an Extra subtype with a nullable extra, and exposes the
 * status_code JSON key as a constant.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class WSDeviceData<T : Extra?>(
  statusCode: Int?,
  generatedTime: Long?,
  extra: T?,
) : WSBaseData<T?>(
    statusCode = statusCode,
    generatedTime = generatedTime,
    extra = extra,
  ) {
  companion object {
    const val fieldStatusCode = "status_code"
  }
}
