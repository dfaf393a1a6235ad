/*
 * Reads and writes NDT2MSMDashboardInfo.Info with the keys previous, current and generatedAt, all
 * of them optional. fromJson decodes both Usage objects through one shared adapter and generatedAt
 * as a nullable Long, then builds Info. toJson writes all three keys in that order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDT2MSMDashboardInfo_InfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDT2MSMDashboardInfo.Info>() {
    /**
     * Indices 0, 1 and 2 from selectName map to previous, current and generatedAt in fromJson, so
     * reordering this list changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("previous", "current", "generatedAt")
    private val nullableUsageAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info.Usage> = moshi.adapter(NDT2MSMDashboardInfo.Info.Usage::class.java, emptySet(), "previous")
    /**
     * The boxed java.lang.Long is requested so that a JSON null for generatedAt can come back as
     * null instead of a primitive long.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedAt")
    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(NDT2MSMDashboardInfo.Info)") }
    }

    override fun fromJson(reader: JsonReader): NDT2MSMDashboardInfo.Info {
        var previous: NDT2MSMDashboardInfo.Info.Usage? = null
        var current: NDT2MSMDashboardInfo.Info.Usage? = null
        var generatedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    previous = nullableUsageAdapter.fromJson(reader)
                }

                1 -> {
                    current = nullableUsageAdapter.fromJson(reader)
                }

                2 -> {
                    generatedAt = nullableLongAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent or null keys just stay null; for example, {"generatedAt": 5} yields an Info with
        // both Usage values null and generatedAt 5.
        return NDT2MSMDashboardInfo.Info(previous, current, generatedAt)
    }

    override fun toJson(writer: JsonWriter, value: NDT2MSMDashboardInfo.Info?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previous")
        nullableUsageAdapter.toJson(writer, value.previous)
        writer.name("current")
        nullableUsageAdapter.toJson(writer, value.current)
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value.generatedAt)
        writer.endObject()
    }
}
