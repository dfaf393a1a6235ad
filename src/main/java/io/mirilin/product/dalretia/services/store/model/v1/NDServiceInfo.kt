/*
 * Provider and contact details, both optional, read from a service's info object.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDServiceInfo(
    val provider: String?,
    val contact: String?
)
