/*
 * Wraps the list of port entries found under the JSON key rj45Eth.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rj45EthernetWrapper (
    @Json(name = "rj45Eth") val rj45Eth: List<Rj45Ethernet>
)
