/*
 * Payload of the refresh response: one required, non-null accessToken string.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResponseData(
    val accessToken: String
)
