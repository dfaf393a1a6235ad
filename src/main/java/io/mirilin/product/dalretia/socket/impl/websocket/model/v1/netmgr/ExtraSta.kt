/*
 * Combines the uuid passed to Extra with a required StaModeData value, following the same shape as
 * ExtraLte with a different payload type.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra
import io.mirilin.product.dalretia.socket.model.stamode.StaModeData

@JsonClass(generateAdapter = true)
class ExtraSta(
    uuid: String,
    val sta: StaModeData
) : Extra(uuid)
