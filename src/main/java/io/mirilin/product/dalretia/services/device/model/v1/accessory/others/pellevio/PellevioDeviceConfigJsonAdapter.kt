/*
 * Converts PellevioDeviceConfig to and from a JSON object with one optional name string. fromJson
 * never fails over a missing or null name. Every other key is skipped. toJson always emits the
 * name key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes PellevioDeviceConfig, whose only field name may be null or missing.
 */
class PellevioDeviceConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PellevioDeviceConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("name"))
    /**
     * A nullable adapter is used because name may be null in both directions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name")

    override fun toString(): String = AppUtils.prefixWithInt(40, "GeneratedJsonAdapter(PellevioDeviceConfig)")

    override fun fromJson(reader: JsonReader): PellevioDeviceConfig {
        reader.beginObject()
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here. "name":null and an absent key both leave name null, and a
                // repeated key keeps the last value.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The config is built even from {}, in which case name is null.
        return PellevioDeviceConfig(name)
    }

    override fun toJson(writer: JsonWriter, value_: PellevioDeviceConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // When name is null, the writer's serializeNulls setting decides whether "name":null is
        // written or the key is left out.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
