/*
 * Describes one gateway's dealer link: the dealer fields and registration times may be null, while
 * gatewayUuid, name and pid are required.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealerSetting(
    val dealerId: String?,
    val dealerName: String?,
    val dealerRegisteredAt: String?,
    val gatewayRegisteredAt: String?,
    val gatewayUuid: String,
    val name: String,
    val pid: String
)
