/*
 * Wraps a required list of gateway network interfaces, read and written under the JSON key
 * networkPriorities.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkInterfaceListWrapper(
    @Json(name = "networkPriorities")
    val networkPriorities: List<NDGateway.NetworkInterface>
)
