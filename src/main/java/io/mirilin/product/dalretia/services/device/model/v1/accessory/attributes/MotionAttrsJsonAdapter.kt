/*
 * Converts MotionAttrs to and from a JSON object whose only recognized key is macAddress; other
 * keys are skipped on read. macAddress is required and non-null: a JSON null fails during the
 * loop, an absent key fails after endObject, and a repeated key keeps its last value.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MotionAttrsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MotionAttrs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("macAddress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "macAddress")

    @Suppress("ComplexMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): MotionAttrs {
        var macAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "macAddress", "macAddress", reader)
                }
            }
        }
        reader.endObject()
        return MotionAttrs(macAddress ?: throw Util.missingProperty("macAddress", "macAddress",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: MotionAttrs?) {
        // Null is rejected here; call nullSafe() on the adapter to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("macAddress")
        stringAdapter.toJson(writer, value_.macAddress)
        writer.endObject()
    }

    /**
     * Capacity 33 matches the result length: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MotionAttrs").append(')')
    }
}
