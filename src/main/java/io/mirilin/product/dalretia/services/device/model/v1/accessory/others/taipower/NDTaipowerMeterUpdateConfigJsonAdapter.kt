/*
 * Converts NDTaipowerMeterUpdateConfig to and from a JSON object holding a single "name" string,
 * using Moshi's streaming reader and writer. Reading matches keys against the prepared options,
 * hands the matched value to the nullable string adapter and skips every other key. Writing emits
 * that one key through the same string adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class NDTaipowerMeterUpdateConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDTaipowerMeterUpdateConfig>() {
    /**
     * selectName returns index 0 for the "name" key and -1 for any key not in these options.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<NDTaipowerMeterUpdateConfig>? = null

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("NDTaipowerMeterUpdateConfig").append(')')
        }

    override fun fromJson(reader: JsonReader): NDTaipowerMeterUpdateConfig {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "name" appears more than once, each read overwrites the last, so the final
                // occurrence wins.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped name and value together so the reader stays on the
                    // next key, e.g. {"id":1,"name":"a"} still yields name "a".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "name" is missing or JSON null, a Moshi JsonDataException is thrown instead of
        // building a config.
        return NDTaipowerMeterUpdateConfig(
            name ?: throw missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDTaipowerMeterUpdateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
