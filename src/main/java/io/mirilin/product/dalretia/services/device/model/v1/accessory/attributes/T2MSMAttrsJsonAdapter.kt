/*
 * Converts T2MSMAttrs to and from a JSON object with one required string, meterId. fromJson skips
 * unknown keys. It throws unexpectedNull when meterId is an explicit null, and missingProperty
 * once the object closes without it. toJson writes that single field.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class T2MSMAttrsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<T2MSMAttrs>() {

    private val options: JsonReader.Options = JsonReader.Options.of("meterId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "meterId")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(T2MSMAttrs)") }

    override fun fromJson(reader: JsonReader): T2MSMAttrs {
        reader.beginObject()
        var meterId: String? = null
        while (reader.hasNext()) {
            // Only "meterId" is in options, so any other key returns -1 and its whole value is
            // skipped, including nested objects or arrays.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated meterId key overwrites the earlier value.
                    meterId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "meterId",
                                "meterId",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        return T2MSMAttrs(
            meterId =
                meterId ?: throw Util.missingProperty(
                        "meterId",
                        "meterId",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: T2MSMAttrs?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meterId")
        stringAdapter.toJson(writer, value_.meterId)
        writer.endObject()
    }
}
