/*
 * Wraps the list of dealer settings returned for gateways.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Dealers(
    val gateways: List<DealerSetting>
)
