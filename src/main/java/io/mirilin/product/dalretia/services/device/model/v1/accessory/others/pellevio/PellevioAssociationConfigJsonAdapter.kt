/*
 * Converts PellevioAssociationConfig to and from a JSON object with a single string array under
 * macList. fromJson scans the whole object, keeps the last macList value seen and skips every
 * other key, then builds the config. toJson writes just that one key.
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
 * Reads and writes PellevioAssociationConfig. macList is required, and an empty list is accepted.
 */
class PellevioAssociationConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PellevioAssociationConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("macList"))
    /**
     * A parameterized list type is built so that Moshi returns a list adapter whose elements go
     * through its String handling.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "macList")

    override fun toString(): String = AppUtils.prefixWithInt(45, "GeneratedJsonAdapter(PellevioAssociationConfig)")

    override fun fromJson(reader: JsonReader): PellevioAssociationConfig {
        reader.beginObject()
        var macList: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null array fails here, while an empty array [] passes and gives an empty
                // list.
                0 -> macList = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("macList", "macList", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent macList is caught only after endObject. For example, {"other":1} throws a
        // missing-property error.
        return PellevioAssociationConfig(
            macList ?: throw Util.missingProperty("macList", "macList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PellevioAssociationConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("macList")
        listOfStringAdapter.toJson(writer, value_.macList)
        writer.endObject()
    }
}
