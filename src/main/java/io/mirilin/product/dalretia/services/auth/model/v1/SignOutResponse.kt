/*
 * Sign-out result whose single required field is a device id.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignOutResponse(
    val deviceId: String,
)
