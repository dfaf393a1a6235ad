/*
 * Moshi data value holding a required name and optional, null-defaulted profileId and pid.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

@JsonClass(
        generateAdapter = true
)
data class NDGatewayAssociationConfig(
        val profileId: String? = null,
        val pid: String? = null,
        val name: String
)
