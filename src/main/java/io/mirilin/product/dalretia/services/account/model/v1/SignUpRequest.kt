/*
 * The sign-up fields, all required, non-null strings in the order they are serialized.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpRequest(
    val email: String,
    val password: String,
    val locale: String,
    val clientId: String,
)
