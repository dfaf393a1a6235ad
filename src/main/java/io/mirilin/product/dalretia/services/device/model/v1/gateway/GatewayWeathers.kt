/*
 * Wraps a list of weather entries, each holding a time, an icon code and text, and marks both
 * types for Moshi adapters.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GatewayWeathers(
    val weathers: List<GatewayWeather>
) {
    /**
     * This nested type uses a subset of GatewayWeatherInfo's fields, all of them required.
     */
    @JsonClass(generateAdapter = true)
    data class GatewayWeather(
        val time: Long,
        val icon: Int,
        val text: String
    )
}
