/*
 * Sign-in result that holds the user id plus the access and refresh tokens.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInResponse(
  val userId: String,
  val accessToken: String,
  val refreshToken: String,
)
