/*
 * Sign-in request body that pairs a device id with a token string.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInRequest(
  val deviceId: String,
  val token: String,
)
