/*
 * Pairs the uuid passed to Extra with a required LteData value.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

@JsonClass(generateAdapter = true)
class ExtraLte(
    uuid: String,
    val lte: LteData
) : Extra(uuid)
