package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonClass

/**
 * Signup response model
 */
@JsonClass(generateAdapter = true)
data class SignUpResponse(
    val userId: String,
    val accessToken: String,
    val refreshToken: String,
)
