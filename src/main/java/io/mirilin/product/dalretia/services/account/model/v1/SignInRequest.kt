/*
 * Sign-in payload of four required, non-null strings, serialized by Moshi under their property
 * names.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInRequest(
    val email: String,
    val password: String,
    val clientId: String,
    val appUuid: String
)
