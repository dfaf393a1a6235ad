/*
 * Converts a PwdChannelList to and from a JSON object with the keys availableChannelNumber,
 * maxChannelNumber and channels. It uses Moshi's streaming reader and writer. The constructor
 * takes adapters for Int and for List<PwdChannel> from the given Moshi instance once, and both
 * directions hand each field value to them. Reading accepts keys in any order, skips unknown keys
 * and throws if any of the three is null or absent. Writing emits all three in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PwdChannelListJsonAdapter(

    moshi: Moshi

) : JsonAdapter<PwdChannelList>() {

    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with cases 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("availableChannelNumber", "maxChannelNumber", "channels")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "availableChannelNumber")

    private val listOfPwdChannelAdapter: JsonAdapter<List<PwdChannel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PwdChannel::class.java),
            emptySet(),
            "channels"
        )

    /**
     * The capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for
     * PwdChannelList and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PwdChannelList").append(')')
    }

    override fun fromJson(reader: JsonReader): PwdChannelList {
        var availableChannelNumber: Int? = null
        var maxChannelNumber: Int? = null
        var channels: List<PwdChannel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the value as well as the name consumes an unknown key's whole
                    // value, even a nested object, so the loop lands on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key given as JSON null fails here at once, while a key repeated in the object
                // simply overwrites the earlier value.
                0 -> availableChannelNumber =
                    intAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "availableChannelNumber", "availableChannelNumber", reader
                        )

                1 -> maxChannelNumber = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("maxChannelNumber", "maxChannelNumber", reader)

                2 -> channels = listOfPwdChannelAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("channels", "channels", reader)
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which is reported below as a missing property
        // only after the whole object has been read.
        return PwdChannelList(
            availableChannelNumber = availableChannelNumber
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "availableChannelNumber", "availableChannelNumber", reader
                ),
            maxChannelNumber = maxChannelNumber
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "maxChannelNumber", "maxChannelNumber", reader
                ),
            channels = channels
                ?: throw com.squareup.moshi.internal.Util.missingProperty("channels", "channels", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PwdChannelList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableChannelNumber")
        intAdapter.toJson(writer, value_.availableChannelNumber)
        writer.name("maxChannelNumber")
        intAdapter.toJson(writer, value_.maxChannelNumber)
        writer.name("channels")
        listOfPwdChannelAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }
}
