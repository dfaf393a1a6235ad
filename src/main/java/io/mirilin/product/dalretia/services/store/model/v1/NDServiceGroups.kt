/*
 * Wraps the services list that NDServiceGroupsJsonAdapter reads and writes.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDServiceGroups(
    val services: List<NDService>
)
