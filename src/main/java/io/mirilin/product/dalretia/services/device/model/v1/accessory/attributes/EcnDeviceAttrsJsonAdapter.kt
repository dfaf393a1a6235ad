/*
 * Converts EcnDeviceAttrs to and from a JSON object with the keys instanceCode, manufacturerName
 * and productCode. No property has a default, so fromJson needs no mask. It collects values into
 * locals and calls the constructor directly, requiring the two non-null strings and letting
 * productCode be absent or null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EcnDeviceAttrsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EcnDeviceAttrs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("instanceCode",
            "manufacturerName", "productCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "instanceCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "productCode")

    @Suppress("ComplexMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): EcnDeviceAttrs {
        var instanceCode: String? = null
        var manufacturerName: String? = null
        var productCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails immediately with unexpectedNull; a missing key
                    // fails only after the object ends, with missingProperty.
                    instanceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "instanceCode", "instanceCode", reader)
                }
                1 -> {
                    manufacturerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "manufacturerName", "manufacturerName", reader)
                }
                2 -> {
                    // An absent key and an explicit null both leave productCode null, so the two
                    // cases cannot be told apart in the result.
                    productCode = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Checks run left to right, so when both required keys are missing the error names
        // instanceCode.
        return EcnDeviceAttrs(instanceCode ?: throw Util.missingProperty("instanceCode",
                "instanceCode", reader), manufacturerName ?: throw
                Util.missingProperty("manufacturerName", "manufacturerName", reader), productCode)
    }

    override fun toJson(writer: JsonWriter, value_: EcnDeviceAttrs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instanceCode")
        stringAdapter.toJson(writer, value_.instanceCode)
        writer.name("manufacturerName")
        stringAdapter.toJson(writer, value_.manufacturerName)
        // productCode is written even when null, subject to the writer's serializeNulls setting.
        writer.name("productCode")
        nullableStringAdapter.toJson(writer, value_.productCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EcnDeviceAttrs").append(')')
    }
}
