/*
 * Moshi adapter for EcnControlConfig, which has no properties: reading consumes and discards a
 * whole JSON object, and writing emits an empty one.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EcnControlConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EcnControlConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(EcnControlConfig)") }
    }

    override fun fromJson(reader: JsonReader): EcnControlConfig {
        reader.beginObject()
        while (reader.hasNext()) {
            // With an empty options list no name can match, so every key is skipped together with
            // its value.
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return EcnControlConfig()
    }

    override fun toJson(writer: JsonWriter, value_: EcnControlConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
