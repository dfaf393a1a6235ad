/*
 * Request body of three required strings: email, locale and client id.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordRequest(
    val email: String,
    val locale: String,
    val clientId: String
)
