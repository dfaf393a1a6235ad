/*
 * Body for AccountService.changePassword: the current password and its proposed replacement.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
    val previousPassword: String,
    val proposedPassword: String,
)
