/*
 * Converts NDOauth to and from a JSON object with two required string keys, userId and
 * accessToken. fromJson reads the object once, matches each key to an index through the options
 * table, and reads both values with the one shared String adapter. toJson writes both keys in the
 * same order. Reading fails if either key is absent or explicitly null. Writing fails on a null
 * value, so callers that need nulls wrap the adapter with nullSafe().
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NDOauthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDOauth>() {
    /**
     * Order matters: selectName returns 0 for userId and 1 for accessToken, and these indexes
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "userId")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("NDOauth").append(')')
    }

    override fun fromJson(reader: JsonReader): NDOauth {
        var userId: String? = null
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "userId", reader)
                1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here, only after the whole object has been consumed. If a key is
        // repeated in the input, its last value wins.
        return NDOauth(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDOauth?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }
}
