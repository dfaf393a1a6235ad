package io.mirilin.dalretia.data.user

import com.squareup.moshi.JsonClass

/**
 * Plain object with required json annotation for code gen
 */
@JsonClass(generateAdapter = true)
data class AccountData constructor(
    val email: String,
    val password: String
)
