/*
 * Carries the uuid passed to Extra plus two optional Code results named p2p and sta.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

@JsonClass(generateAdapter = true)
class ExtraNetSettingResult(
    uuid: String,
    val p2p: Code?,
    val sta: Code?
) : Extra(uuid)
