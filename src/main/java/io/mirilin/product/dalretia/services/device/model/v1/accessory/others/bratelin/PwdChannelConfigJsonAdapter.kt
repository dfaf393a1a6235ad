/*
 * Reads and writes PwdChannelConfig as a JSON object with three keys. fromJson stores each known
 * key in a local variable and skips unknown keys. It builds the instance only once the object
 * closes, so a missing required key is caught only after the whole object has been read. toJson
 * writes the same three keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PwdChannelConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PwdChannelConfig>() {

    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 must stay in the
     * same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("channelCategory", "channelNumber", "channelName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelCategory")

    /**
     * Used only for channelName, which is the one field whose null result is kept rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channelName")

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PwdChannelConfig)") }

    override fun fromJson(reader: JsonReader): PwdChannelConfig {
        var channelCategory: String? = null
        var channelNumber: String? = null
        var channelName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once, while an absent key fails later, at
                    // construction. If a key repeats, the later value overwrites the earlier one.
                    channelCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelCategory", "channelCategory", reader
                    )
                }
                1 -> {
                    channelNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelNumber", "channelNumber", reader
                    )
                }
                2 -> channelName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"channelCategory":"a","channelNumber":"1","x":5} gives category a, number 1
        // and a null channelName; x is skipped.
        return PwdChannelConfig(
            channelCategory = channelCategory ?: throw Util.missingProperty(
                "channelCategory", "channelCategory", reader
            ),
            channelNumber = channelNumber ?: throw Util.missingProperty(
                "channelNumber", "channelNumber", reader
            ),
            channelName = channelName
        )
    }

    override fun toJson(writer: JsonWriter, value_: PwdChannelConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelCategory")
        stringAdapter.toJson(writer, value_.channelCategory)
        writer.name("channelNumber")
        stringAdapter.toJson(writer, value_.channelNumber)
        writer.name("channelName")
        nullableStringAdapter.toJson(writer, value_.channelName)
        writer.endObject()
    }
}
