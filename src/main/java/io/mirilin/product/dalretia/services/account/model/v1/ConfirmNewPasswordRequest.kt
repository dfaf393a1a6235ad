/*
 * Body for AccountService.confirmNewPassword: confirmation code, email, password and clientId, all
 * required.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmNewPasswordRequest(
    val confirmationCode: String,
    val email: String,
    val password: String,
    val clientId: String,
)
