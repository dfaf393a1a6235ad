/*
 * Holds one optional integer, rssi, which defaults to null.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LteData(
    val rssi: Int? = null
)
