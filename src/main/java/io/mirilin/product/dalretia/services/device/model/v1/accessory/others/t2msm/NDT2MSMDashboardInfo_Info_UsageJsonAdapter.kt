/*
 * Reads and writes NDT2MSMDashboardInfo.Info.Usage as an object with two optional string keys,
 * normalUsage and reverseUsage, using a single nullable String adapter for both.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDT2MSMDashboardInfo_Info_UsageJsonAdapter(moshi: Moshi) : JsonAdapter<NDT2MSMDashboardInfo.Info.Usage>() {
    /**
     * normalUsage maps to index 0 and reverseUsage to index 1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("normalUsage", "reverseUsage")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "normalUsage")
    override fun toString(): String {
        return buildString(53) { append("GeneratedJsonAdapter(NDT2MSMDashboardInfo.Info.Usage)") }
    }

    override fun fromJson(reader: JsonReader): NDT2MSMDashboardInfo.Info.Usage {
        var normalUsage: String? = null
        var reverseUsage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The text is stored as read, and nothing here parses or checks it.
                    normalUsage = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    reverseUsage = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} gives Usage(null, null), which, as a data class, equals any other
        // Usage built with two nulls.
        return NDT2MSMDashboardInfo.Info.Usage(normalUsage, reverseUsage)
    }

    override fun toJson(writer: JsonWriter, value: NDT2MSMDashboardInfo.Info.Usage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("normalUsage")
        // toJson writes normalUsage before reverseUsage, while fromJson accepts them in either
        // order.
        nullableStringAdapter.toJson(writer, value.normalUsage)
        writer.name("reverseUsage")
        nullableStringAdapter.toJson(writer, value.reverseUsage)
        writer.endObject()
    }
}
