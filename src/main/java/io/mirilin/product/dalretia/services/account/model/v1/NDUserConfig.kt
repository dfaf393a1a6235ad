/*
 * A user's name record: only name is required, and the five other name fields default to null.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDUserConfig(
    val name: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val firstNameKana: String? = null,
    val lastNameKana: String? = null
)
