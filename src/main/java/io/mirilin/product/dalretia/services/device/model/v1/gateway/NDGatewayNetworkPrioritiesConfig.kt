/*
 * Wraps one non-null list of NetworkInterface values so Moshi can read and write it as a JSON
 * object.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.NetworkInterface

@JsonClass(generateAdapter = true)
data class NDGatewayNetworkPrioritiesConfig(
    val networkPriorities: List<NetworkInterface>,
)
