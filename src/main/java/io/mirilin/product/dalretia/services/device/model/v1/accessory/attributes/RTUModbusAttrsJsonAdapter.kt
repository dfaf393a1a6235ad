/*
 * Converts RTUModbusAttrs to and from a JSON object holding one required "setting" object, whose
 * contents go through the Settings adapter that Moshi resolves. Reading can fail in two ways: an
 * explicit null throws at once, while a missing key is only found after the whole object has been
 * read. Unknown keys are ignored.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RTUModbusAttrsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RTUModbusAttrs>() {

    private val options: JsonReader.Options = JsonReader.Options.of("setting")

    private val settingsAdapter: JsonAdapter<RTUModbusAttrs.Settings> =
        moshi.adapter(RTUModbusAttrs.Settings::class.java, emptySet(), "setting")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(RTUModbusAttrs)") }

    override fun fromJson(reader: JsonReader): RTUModbusAttrs {
        reader.beginObject()
        var setting: RTUModbusAttrs.Settings? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // For "setting": null this throws unexpectedNull, a JsonDataException naming
                    // the field and the reader's path, before any later keys are read.
                    setting =
                        settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "setting",
                                "setting",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so for {} the error is missingProperty rather than
        // unexpectedNull.
        return RTUModbusAttrs(
            setting =
                setting ?: throw Util.missingProperty(
                        "setting",
                        "setting",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RTUModbusAttrs?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("setting")
        settingsAdapter.toJson(writer, value_.setting)
        writer.endObject()
    }
}
