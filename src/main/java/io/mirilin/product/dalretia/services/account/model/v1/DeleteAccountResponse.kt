/*
 * Top-level JSON envelope whose required data field holds the response payload.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountResponse(
    val data: DeleteAccountResponseData
)
