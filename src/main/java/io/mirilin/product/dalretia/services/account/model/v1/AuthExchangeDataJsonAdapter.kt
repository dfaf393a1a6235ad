/*
 * Converts AuthExchangeData to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once and stores each known key in a nullable local. It skips any other key, and
 * only builds the data class after endObject, so the key order in the input does not matter.
 * toJson writes the three fields in a fixed order. One String adapter, looked up from Moshi at
 * construction, reads and writes all three values.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthExchangeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthExchangeData>() {
    /**
     * Index order matters: selectName returns 0 for type, 1 for token and 2 for appUuid, and the
     * when branches below rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "token", "appUuid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AuthExchangeData)"

    override fun fromJson(reader: JsonReader): AuthExchangeData {
        var type: String? = null
        var token: String? = null
        var appUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here through unexpectedNull, which differs from an
                // absent key; that fails later through missingProperty.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token", "token", reader
                )
                2 -> appUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appUuid", "appUuid", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value wins, because each branch simply overwrites its
        // local.
        return AuthExchangeData(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            appUuid = appUuid ?: throw Util.missingProperty("appUuid", "appUuid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthExchangeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("appUuid")
        stringAdapter.toJson(writer, value_.appUuid)
        writer.endObject()
    }
}
