/*
 * Converts KeyExchangeResponseData to and from a JSON object with the keys "command" and
 * "enc_keys". fromJson collects both values in nullable locals. It hands the array to an adapter
 * for List<EncKey>, which Moshi builds from its collection support and the EncKey adapter.
 * Defaults and required-field checks run only after endObject. toJson always writes both keys in a
 * fixed order.
 */
package io.mirilin.product.dalretia.socket.model.kep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KeyExchangeResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeyExchangeResponseData>() {
    private val options: Options =
        Options.of(
            "command",
            "enc_keys",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "command",
        )

    /**
     * The Kotlin property encKeys maps to the JSON name "enc_keys", which is why the error calls
     * below pass both names.
     */
    private val encKeysAdapter: JsonAdapter<List<EncKey>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EncKey::class.java,
            ),
            emptySet(),
            "encKeys",
        )

    override fun fromJson(reader: JsonReader): KeyExchangeResponseData {
        var command: String? = null
        var encKeys: List<EncKey>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Only an explicit null command throws; a missing command falls back to
                    // "enc_keys" below.
                    command =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "command",
                            "command",
                            reader,
                        )
                }

                1 -> {
                    // An empty array is accepted and gives an empty list; only null or a missing
                    // key fails.
                    encKeys =
                        encKeysAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "encKeys",
                            "enc_keys",
                            reader,
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // command gets the same default that the data class declares, so {"enc_keys":[]} yields
        // command "enc_keys". {"command":"enc_keys"} throws missingProperty for encKeys.
        return KeyExchangeResponseData(
            command = command ?: "enc_keys",
            encKeys = encKeys ?: throw Util.missingProperty("encKeys", "enc_keys", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: KeyExchangeResponseData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command")
        stringAdapter.toJson(
            writer,
            value.command,
        )
        writer.name("enc_keys")
        // Each list element is written by the EncKey adapter as its own JSON object.
        encKeysAdapter.toJson(
            writer,
            value.encKeys,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeyExchangeResponseData)"
}
