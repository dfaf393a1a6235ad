/*
 * Gives WSDeviceData a concrete subclass whose extra is an Extra?, passing every value straight to
 * the parent.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class UnknownDeviceData(
  statusCode: Int?,
  generatedTime: Long?,
  extra: Extra?,
) : WSDeviceData<Extra?>(
    statusCode = statusCode,
    generatedTime = generatedTime,
    extra = extra,
  )
