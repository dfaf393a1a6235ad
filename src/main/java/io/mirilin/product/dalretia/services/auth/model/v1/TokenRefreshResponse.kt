package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonClass

/**
 * Session response after refresh
 */
@JsonClass(generateAdapter = true)
data class TokenRefreshResponse(
    val userId: String,
    val accessToken: String,
    val refreshToken: String,
)
