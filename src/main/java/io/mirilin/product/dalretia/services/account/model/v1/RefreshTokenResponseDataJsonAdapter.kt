/*
 * Converts RefreshTokenResponseData to and from a JSON object with a single required accessToken
 * string key. fromJson scans every key and keeps the last accessToken value if the key is
 * repeated. It skips any other key along with its value, then fails if accessToken never appeared.
 * An explicit null throws as soon as it is read. toJson writes just that key and rejects a null
 * value, so nullable use needs nullSafe().
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "accessToken")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RefreshTokenResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): RefreshTokenResponseData {
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the missing-key check, so the reader is already past the closing
        // brace when that error is raised.
        reader.endObject()
        return RefreshTokenResponseData(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }
}
