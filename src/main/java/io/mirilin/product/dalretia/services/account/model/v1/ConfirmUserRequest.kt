/*
 * Holds five required, non-null strings, which Moshi converts to and from JSON through a generated
 * adapter.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmUserRequest(
    val email: String,
    val password: String,
    val confirmationCode: String,
    val locale: String,
    val clientId: String
)
