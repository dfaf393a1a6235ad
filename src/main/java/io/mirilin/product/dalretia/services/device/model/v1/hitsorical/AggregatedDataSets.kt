package io.mirilin.product.dalretia.services.device.model.v1.hitsorical

import com.squareup.moshi.JsonClass

/**
 * Represents a generic time series aggregation of gateway and device data.
 */
@JsonClass(generateAdapter = true)
data class AggregatedDataSets(
    val gatewayUuid: String,
    val deviceUuid: String,
    val data: List<HistoricalData>,
){
    @JsonClass(generateAdapter = true)
    data class HistoricalData(
        val time: Long,
        val value: String?,
        val error: HistoricalDataError?
    ){
        /**
         * Caution: the time will not be inverted, only the data value!
         */
        fun toReversed(): HistoricalData {
            return this.value?.let { current ->
                HistoricalData(
                    time = this.time,
                    value = (current.toDouble() * - 1).toString(),
                    error = this.error
                )
            } ?: this
        }
    }

    /**
     * Errors are represented as strings that we parse into built-in errors.
     */
    enum class HistoricalDataError(val error: String) {
        /**
         * The error string is what fromRaw matches against, so changing it changes which raw
         * inputs are recognized.
         */
        MISSING("missing"),
        ESTIMATION("estimation");

        companion object {
            /**
             * Returns null for any unrecognized string, including an empty one.
             */
            fun fromRaw(raw: String): HistoricalDataError? {
                return HistoricalDataError.values().find { entry -> entry.error == raw }
            }
        }
    }

}
