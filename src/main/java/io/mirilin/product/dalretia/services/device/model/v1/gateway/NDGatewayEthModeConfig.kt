/*
 * Holds the Ethernet settings of a gateway's Ethernet mode.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDGatewayEthModeConfig(val settings: Ethernet)
