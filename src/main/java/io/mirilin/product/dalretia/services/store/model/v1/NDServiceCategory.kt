/*
 * Holds two required string lists, service and functional, for JSON.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDServiceCategory(
    val service: List<String>,
    val functional: List<String>
)
