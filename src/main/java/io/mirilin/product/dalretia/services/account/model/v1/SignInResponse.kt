/*
 * Holds the sign-in reply, whose only content is the nested data object.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInResponse(
    val data: SignInResponseData
)
