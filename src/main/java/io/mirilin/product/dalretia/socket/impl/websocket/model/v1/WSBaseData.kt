/*
 * Holds a status code, a generation time and a typed extra value, with snake_case JSON names for
 * the first two.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class WSBaseData<T>(
  @Json(name = "status_code")
  val statusCode: Int?,
  @Json(name = "generated_time")
  val generatedTime: Long?,
  val extra: T,
)
