/*
 * Holds one port entry: an integer index and three required strings, mapped to JSON by Moshi.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rj45Ethernet(
    val rj45Index: Int,
    val ipAddr: String,
    val macAddr: String,
    val mask: String
)
