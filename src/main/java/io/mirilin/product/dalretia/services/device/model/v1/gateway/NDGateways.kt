/*
 * Holds a list of gateways, which is empty when the JSON lacks the gateways key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NDGateways(val gateways: List<NDGateway> = emptyList())
