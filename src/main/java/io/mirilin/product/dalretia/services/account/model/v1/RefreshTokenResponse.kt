/*
 * Wrapper whose required data object carries the refreshed access token.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResponse(
     val data: RefreshTokenResponseData
)
