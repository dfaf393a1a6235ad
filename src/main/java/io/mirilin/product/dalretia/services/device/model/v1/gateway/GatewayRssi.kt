/*
 * Holds a uuid, an active network value and an RSSI reading stored as text, all required.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GatewayRssi(
    val uuid: String,
    val activeNetwork: NDGateway.ActiveNetwork,
    val rssi: String
)
