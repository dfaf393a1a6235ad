/*
 * Internal Moshi model of three required strings: type, token, appUuid.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AuthExchangeData(
    val type: String,
    val token: String,
    val appUuid: String,
)
