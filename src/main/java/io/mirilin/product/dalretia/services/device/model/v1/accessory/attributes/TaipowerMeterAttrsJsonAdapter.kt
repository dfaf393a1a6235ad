/*
 * Converts TaipowerMeterAttrs to and from a JSON object whose only recognised key is "meterId".
 * fromJson stores the value in a local variable and constructs the object once the closing brace
 * has been consumed. toJson writes that single key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaipowerMeterAttrsJsonAdapter(moshi: Moshi) : JsonAdapter<TaipowerMeterAttrs>() {

    /**
     * selectName returns 0 for "meterId" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meterId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "meterId")

    override fun toString(): String = "GeneratedJsonAdapter(TaipowerMeterAttrs)"

    override fun fromJson(reader: JsonReader): TaipowerMeterAttrs {
        var meterId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value throws unexpectedNull; a repeated key keeps the last
                // value read.
                0 -> meterId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("meterId", "meterId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their values so that reading
                    // continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "meterId", such as an empty {}, fails here with missingProperty.
        return TaipowerMeterAttrs(
                meterId = meterId ?: throw Util.missingProperty("meterId", "meterId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaipowerMeterAttrs?) {
        // Null values are refused; callers that need a nullable write must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meterId")
        stringAdapter.toJson(writer, value.meterId)
        writer.endObject()
    }
}
