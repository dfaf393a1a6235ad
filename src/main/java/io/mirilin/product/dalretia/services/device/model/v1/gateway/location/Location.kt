/*
 * Holds one city and its location key; selected is excluded from JSON and defaults to false.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway.location

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val city: String,
    val locationKey: String,
    @Transient
    var selected: Boolean = false,
)
