/*
 * Field-less model whose JSON object contents are always discarded.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyData
