/*
 * Reads and writes CANBusAttrs as a JSON object that carries nothing: fromJson accepts any object
 * and skips every key, and toJson always emits an empty object.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CANBusAttrsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CANBusAttrs>() {
    /**
     * With no names, selectName can only return -1, so every key takes the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): CANBusAttrs {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CANBusAttrs()
    }

    override fun toJson(writer: JsonWriter, value_: CANBusAttrs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 for the prefix, 11 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CANBusAttrs").append(')')
    }
}
