package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

/**
 * Request body that carries only the password, which must not be null.
 */
@JsonClass(generateAdapter = true)
data class DeleteAccountData(
    val password: String
)
