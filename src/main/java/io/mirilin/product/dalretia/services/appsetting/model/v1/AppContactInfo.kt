/*
 * Pairs a contact type with its link; both are required.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppContactInfo(
    val type: NDContactType,
    val link: String,
)
