/*
 * Carries the three strings of a sign-in reply: the user id, the access token and the refresh
 * token.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInResponseData(
    val userUuid: String,
    val accessToken: String,
    val refreshToken: String
)
