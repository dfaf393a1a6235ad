/*
 * Sign-up request body with the same device id and token fields as sign-in.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpRequest(
  val deviceId: String,
  val token: String,
)
