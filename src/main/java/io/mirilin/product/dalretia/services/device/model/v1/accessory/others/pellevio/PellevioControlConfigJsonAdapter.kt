/*
 * Converts PellevioControlConfig to and from a JSON object whose only known key, code, holds an
 * array of strings. fromJson reads the object through to its end, skips unknown keys and lets a
 * repeated code overwrite the earlier one. It then builds the config, or throws if code never
 * appeared. toJson writes the single code key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PellevioControlConfig. code is required and may be empty.
 */
class PellevioControlConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PellevioControlConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("code"))
    /**
     * A list type with String elements is built at runtime so Moshi can supply a matching list
     * adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "code")

    override fun toString(): String = AppUtils.prefixWithInt(41, "GeneratedJsonAdapter(PellevioControlConfig)")

    override fun fromJson(reader: JsonReader): PellevioControlConfig {
        reader.beginObject()
        var code: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "code":null is rejected at once instead of being treated as missing.
                0 -> code = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The missing-key check runs after endObject, so {"x":1} fails here, not inside the loop.
        return PellevioControlConfig(
            code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PellevioControlConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        listOfStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
