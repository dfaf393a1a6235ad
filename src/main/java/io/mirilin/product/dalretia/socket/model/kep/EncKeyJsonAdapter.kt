/*
 * Converts EncKey to and from a JSON object with the keys "key_id" and "key". fromJson accepts the
 * names in any order and holds the two strings in locals. It builds EncKey only after endObject,
 * so both keys must be present and non-null. toJson writes the two keys back in a fixed order.
 */
package io.mirilin.product.dalretia.socket.model.kep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EncKeyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EncKey>() {
    /**
     * selectName returns a name's position in this list, so 0 is key_id and 1 is key; reordering
     * these names means changing the when branches to match.
     */
    private val options: Options =
        Options.of(
            "key_id",
            "key",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "key_id",
        )

    override fun fromJson(reader: JsonReader): EncKey {
        var keyId: String? = null
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once; if key_id repeats, the later
                    // value overwrites the earlier one.
                    keyId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "key_id",
                                "key_id",
                                reader,
                            )
                }

                1 -> {
                    key =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "key",
                                "key",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value consumes a nested value whole, such as
                    // "extra": {"a": 1}, so the loop stays on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null and throws missingProperty; for example
        // {"key_id":"ID1234AAA"} fails on key.
        return EncKey(
            key_id = keyId ?: throw Util.missingProperty("key_id", "key_id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EncKey?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key_id")
        stringAdapter.toJson(
            writer,
            value.key_id,
        )
        writer.name("key")
        stringAdapter.toJson(
            writer,
            value.key,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EncKey)"
}
