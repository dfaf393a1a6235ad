/*
 * Holds an inherited uuid plus an optional error text, read from and written to the JSON key err.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ota

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

@JsonClass(generateAdapter = true)
class OTAStatusExtra(
    uuid: String,
    @field:Json(name = "err") val error: String? = null
) : Extra(uuid)
