/*
 * Reads and writes PwdChannel as a JSON object keyed by channelId, channelCategory, channelNumber
 * and channelName. fromJson holds each value in a nullable local while it reads the keys in any
 * order, and it skips unknown keys. Only after endObject does it check that the three required
 * fields were seen. toJson writes all four keys in declaration order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PwdChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PwdChannel>() {

    /**
     * selectName returns the index into this list, and the when branches 0 to 3 rely on that
     * order; if you reorder this list, reorder the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelId", "channelCategory", "channelNumber", "channelName"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "channelId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelCategory")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channelName")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(PwdChannel)") }

    override fun fromJson(reader: JsonReader): PwdChannel {
        // A nullable Int tells an unseen channelId apart from a real 0. A payload with channelId 0
        // is accepted, while one without the key throws.
        var channelId: Int? = null
        var channelCategory: String? = null
        var channelNumber: String? = null
        var channelName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null for channelId, channelCategory or channelNumber throws unexpectedNull
                    // at once. A later duplicate key overwrites the first value.
                    channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelId", "channelId", reader
                    )
                }
                1 -> {
                    channelCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelCategory", "channelCategory", reader
                    )
                }
                2 -> {
                    channelNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelNumber", "channelNumber", reader
                    )
                }
                // channelName is the only field that may end up null, and no check follows it.
                3 -> channelName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"channelId":7,"channelCategory":"c","channelNumber":"2"} builds channelId 7
        // with a null name. Dropping channelNumber from that input throws missingProperty naming
        // that key.
        return PwdChannel(
            channelId = channelId ?: throw Util.missingProperty(
                "channelId", "channelId", reader
            ),
            channelCategory = channelCategory ?: throw Util.missingProperty(
                "channelCategory", "channelCategory", reader
            ),
            channelNumber = channelNumber ?: throw Util.missingProperty(
                "channelNumber", "channelNumber", reader
            ),
            channelName = channelName
        )
    }

    override fun toJson(writer: JsonWriter, value_: PwdChannel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        intAdapter.toJson(writer, value_.channelId)
        writer.name("channelCategory")
        stringAdapter.toJson(writer, value_.channelCategory)
        writer.name("channelNumber")
        stringAdapter.toJson(writer, value_.channelNumber)
        writer.name("channelName")
        nullableStringAdapter.toJson(writer, value_.channelName)
        writer.endObject()
    }
}
