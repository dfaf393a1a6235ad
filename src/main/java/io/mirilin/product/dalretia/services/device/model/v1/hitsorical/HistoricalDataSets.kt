/*
 * Models one device's historical readings under a gateway, each reading a timestamp and a string
 * value, mapped to JSON through Moshi.
 */
package io.mirilin.product.dalretia.services.device.model.v1.hitsorical

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoricalDataSets(
    val gatewayUuid: String,
    val deviceUuid: String,
    val data: List<HistoricalData>,
) {
    @JsonClass(generateAdapter = true)
    data class HistoricalData(val time: Long, val value: String)
}
