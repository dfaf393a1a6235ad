/*
 * Holds a single nullable integer read from a JSON "code" field.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Code(
    val code: Int?
)
