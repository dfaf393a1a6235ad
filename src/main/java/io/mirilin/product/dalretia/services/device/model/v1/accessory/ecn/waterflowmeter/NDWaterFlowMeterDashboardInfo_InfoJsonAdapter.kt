/*
 * Converts NDWaterFlowMeterDashboardInfo.Info to and from a JSON object holding one optional key,
 * generatedAt. Reading tolerates absent, null and unknown keys; writing always emits generatedAt,
 * delegating the number to a boxed Long adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.waterflowmeter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDWaterFlowMeterDashboardInfo_InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDWaterFlowMeterDashboardInfo.Info>() {
    private val options = JsonReader.Options.of("generatedAt")

    /**
     * javaObjectType requests java.lang.Long so the adapter can carry null, which the primitive
     * long type cannot hold.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedAt")

    override fun toString(): String =
        buildString(56) { append("GeneratedJsonAdapter(NDWaterFlowMeterDashboardInfo.Info)") }

    override fun fromJson(reader: JsonReader): NDWaterFlowMeterDashboardInfo.Info {
        var generatedAt: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"generatedAt":1700,"x":1} yields Info(1700) with x skipped, and {}
                // yields Info(null).
                0 -> generatedAt = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return NDWaterFlowMeterDashboardInfo.Info(
            generatedAt = generatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDWaterFlowMeterDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value_.generatedAt)

        writer.endObject()
    }
}
