/*
 * Holds the list of services that a JSON object carries under its "services" key.
 */
package io.mirilin.product.dalretia.services.store.model.v2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDServiceList(val services: List<NDServiceV2>)
