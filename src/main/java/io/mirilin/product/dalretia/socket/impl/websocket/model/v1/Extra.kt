/*
 * Model for a JSON object holding one required string uuid.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Extra(
    val uuid: String
)
