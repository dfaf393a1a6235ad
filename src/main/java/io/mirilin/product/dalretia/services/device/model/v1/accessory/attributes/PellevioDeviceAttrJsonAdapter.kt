/*
 * Reads and writes PellevioDeviceAttr as a JSON object with two string fields. fromJson walks the
 * object key by key and matches each name against options. Both fields accept an explicit null or
 * no key at all, so an empty object yields an instance with both properties null. toJson writes
 * both names in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PellevioDeviceAttrJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PellevioDeviceAttr>() {

    private val options: JsonReader.Options = JsonReader.Options.of("brand", "modelNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PellevioDeviceAttr)") }

    override fun fromJson(reader: JsonReader): PellevioDeviceAttr {
        reader.beginObject()
        var brand: String? = null
        var modelNumber: String? = null
        while (reader.hasNext()) {
            // selectName returns the field's index in options, so branches 0 and 1 must keep the
            // same order as the names listed there; any other key gives -1 and is skipped together
            // with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    brand = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    modelNumber = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return PellevioDeviceAttr(
            brand = brand,
            modelNumber = modelNumber,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PellevioDeviceAttr?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("modelNumber")
        nullableStringAdapter.toJson(writer, value_.modelNumber)
        writer.endObject()
    }
}
