/*
 * Serializes TokenRefreshRequest as a JSON object with the string keys deviceId and refreshToken
 * and reads it back. fromJson accepts the keys in any order and ignores unrelated ones. It throws
 * if either key is null or absent. toJson always writes deviceId first, then refreshToken.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.util.AppUtils

class TokenRefreshRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenRefreshRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "refreshToken")

    /**
     * Although it is looked up under the name deviceId, this adapter also reads and writes
     * refreshToken, because both properties are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun toString(): String = AppUtils.prefixWithInt(41, "GeneratedJsonAdapter(TokenRefreshRequest)")

    override fun fromJson(reader: JsonReader): TokenRefreshRequest {
        reader.beginObject()
        var deviceId: String? = null
        var refreshToken: String? = null
        while (reader.hasNext()) {
            // Example: {"refreshToken":"r","deviceId":"d"} matches 1 and then 0, yielding
            // TokenRefreshRequest("d","r"), since matching goes by name rather than by position.
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }

                1 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                }

                -1 -> {
                    // skipName is needed because selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        if (deviceId == null) {
            throw Util.missingProperty("deviceId", "deviceId", reader)
        }
        // This is reached only when the object has no refreshToken key at all; a null value was
        // already rejected inside the loop.
        if (refreshToken == null) {
            throw Util.missingProperty("refreshToken", "refreshToken", reader)
        }
        return TokenRefreshRequest(
            deviceId = deviceId,
            refreshToken = refreshToken,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TokenRefreshRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
