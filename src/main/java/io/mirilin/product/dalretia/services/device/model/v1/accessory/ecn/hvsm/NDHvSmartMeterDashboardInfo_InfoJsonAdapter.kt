/*
 * Converts NDHvSmartMeterDashboardInfo.Info to and from JSON with four optional, nullable keys.
 * Each local starts null and changes only when its key appears, so a missing or null value never
 * raises an error and an empty object yields an Info with every field null. Unknown keys are
 * skipped, and toJson names all four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDHvSmartMeterDashboardInfo_InfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDHvSmartMeterDashboardInfo.Info>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("averageElectricity", "normalUsage", "normalUsageDiff", "generatedAt")

    /**
     * One nullable String adapter serves all three text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "averageElectricity",
        )

    /**
     * javaObjectType selects boxed java.lang.Long rather than primitive long, matching the
     * nullable generatedAt.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "generatedAt",
        )

    override fun fromJson(reader: JsonReader): NDHvSmartMeterDashboardInfo.Info {
        var averageElectricity: String? = null
        var normalUsage: String? = null
        var normalUsageDiff: String? = null
        var generatedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"normalUsage": "5", "extra": 1} gives normalUsage "5", skips extra and
            // leaves the other three fields null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> averageElectricity = nullableStringAdapter.fromJson(reader)
                1 -> normalUsage = nullableStringAdapter.fromJson(reader)
                2 -> normalUsageDiff = nullableStringAdapter.fromJson(reader)
                3 -> generatedAt = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NDHvSmartMeterDashboardInfo.Info(
            averageElectricity = averageElectricity,
            normalUsage = normalUsage,
            normalUsageDiff = normalUsageDiff,
            generatedAt = generatedAt,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDHvSmartMeterDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still named; whether they appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("averageElectricity")
        nullableStringAdapter.toJson(writer, value_.averageElectricity)
        writer.name("normalUsage")
        nullableStringAdapter.toJson(writer, value_.normalUsage)
        writer.name("normalUsageDiff")
        nullableStringAdapter.toJson(writer, value_.normalUsageDiff)
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value_.generatedAt)
        writer.endObject()
    }

    /**
     * 54 is the length of the string passed beside it.
     */
    override fun toString(): String =
        AppUtils.prefixWithInt(54, "GeneratedJsonAdapter(NDHvSmartMeterDashboardInfo.Info)")
}
