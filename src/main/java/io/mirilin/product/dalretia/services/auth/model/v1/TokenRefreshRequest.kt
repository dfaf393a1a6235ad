package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonClass

/**
 * Token refresh request
 */
@JsonClass(generateAdapter = true)
data class TokenRefreshRequest(
    val deviceId: String,
    val refreshToken: String,
)
