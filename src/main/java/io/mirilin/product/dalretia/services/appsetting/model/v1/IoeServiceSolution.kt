package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonClass

/**
 * All three fields lack defaults, so each must be present and non-null in JSON.
 */
@JsonClass(generateAdapter = true)
data class IoeServiceSolution(
    val uuid: String,
    val serviceName: String,
    val isActivated: Boolean
)
