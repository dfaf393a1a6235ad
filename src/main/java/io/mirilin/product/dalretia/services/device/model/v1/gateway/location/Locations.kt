/*
 * Wraps a list of Location entries, which is empty when the JSON gives none.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway.location

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Locations(
    val locations: List<Location> = emptyList()
)
