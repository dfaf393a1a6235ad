/*
 * Converts TCPModbusAttrs to and from a JSON object with a single "setting" key, handing the
 * nested object to a Settings adapter obtained from the Moshi instance. Reading walks the object's
 * keys into a local variable and builds the result only after the object closes, while writing
 * emits the one key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TCPModbusAttrsJsonAdapter(moshi: Moshi) : JsonAdapter<TCPModbusAttrs>() {

    /**
     * selectName returns 0 for "setting" and -1 for any other key, and the when branches below
     * rely on that index.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("setting")

    private val settingsAdapter: JsonAdapter<TCPModbusAttrs.Settings> =
            moshi.adapter<TCPModbusAttrs.Settings>(TCPModbusAttrs.Settings::class.java,
            emptySet(), "setting")

    override fun toString(): String = "GeneratedJsonAdapter(TCPModbusAttrs)"

    override fun fromJson(reader: JsonReader): TCPModbusAttrs {
        var setting: TCPModbusAttrs.Settings? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once, which is a different error from
                // the key being absent; if "setting" appears twice, the last value wins.
                0 -> setting = settingsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("setting", "setting", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so a missing "setting" key is reported by missingProperty
        // with the reader's path.
        return TCPModbusAttrs(
                setting = setting ?: throw Util.missingProperty("setting", "setting", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TCPModbusAttrs?) {
        // This adapter does not accept a null value; nullSafe() has to wrap it for nullable
        // writes.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("setting")
        settingsAdapter.toJson(writer, value.setting)
        writer.endObject()
    }
}
