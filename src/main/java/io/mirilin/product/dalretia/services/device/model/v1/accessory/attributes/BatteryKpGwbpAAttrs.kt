/*
 * Battery attributes that add a chart display mode, defaulting to NORMAL, to the fields of
 * BaseEcnDeviceAttrs.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import app.serialization.SerializableValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BatteryKpGwbpAAttrs(
    instanceCode: String,
    manufacturerName: String,
    productCode: String?,
    val isChartReverse: ChartDisplay = ChartDisplay.NORMAL
) : BaseEcnDeviceAttrs(
    instanceCode,
    manufacturerName,
    productCode
) {
    @JsonClass(generateAdapter = false)
    enum class ChartDisplay(val value: String) : SerializableValue {
        NORMAL("0"),

        RESERVED("1");

        override val serializedName: String
            get() = value

        companion object {
            // Cached copy of the entries, so lookups don't clone the array each time
            private val values = values()

            /**
             * Linear search over the cached entries; for example "1" gives RESERVED, and a string
             * with no match makes first throw NoSuchElementException.
             */
            fun fromRaw(value: String): ChartDisplay {
                return values.first { it.value == value }
            }
        }
    }
}
