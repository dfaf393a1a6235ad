/*
 * Holds one weather entry with five required fields, where only illumination may be null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GatewayWeatherInfo(
    val time: Long,
    val icon: Int,
    val text: String,
    val temperature: String,
    val humidity: String,
    val illumination: String?
)
