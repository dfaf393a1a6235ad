/*
 * Pairs a required user id with an access token; Moshi-serializable.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDOauth(
    val userId: String,
    val accessToken: String
)
