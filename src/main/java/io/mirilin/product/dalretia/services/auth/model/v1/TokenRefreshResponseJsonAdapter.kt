/*
 * Reads and writes TokenRefreshResponse as a JSON object with the string keys userId, accessToken
 * and refreshToken. fromJson loops over the object's keys and stores each recognised value in a
 * nullable local. After closing the object it requires all three values before building the
 * result. toJson rejects a null value and writes the three keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.util.AppUtils

class TokenRefreshResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenRefreshResponse>() {
    /**
     * Indices 0, 1 and 2 in the when below come from the order of this list, so both must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "accessToken", "refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = AppUtils.prefixWithInt(42, "GeneratedJsonAdapter(TokenRefreshResponse)")

    override fun fromJson(reader: JsonReader): TokenRefreshResponse {
        reader.beginObject()
        var userId: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each recognised value must be a non-null string; "userId":null stops parsing
                    // here with unexpectedNull naming userId.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }

                1 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                }

                2 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                }

                -1 -> {
                    // Extra keys are skipped together with their values, so
                    // {"userId":"u","accessToken":"a","refreshToken":"r","expiresIn":60} still
                    // parses.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }
        if (accessToken == null) {
            throw Util.missingProperty("accessToken", "accessToken", reader)
        }
        // Example: {"userId":"u","accessToken":"a"} passes the first two checks and fails here
        // with missingProperty for refreshToken.
        if (refreshToken == null) {
            throw Util.missingProperty("refreshToken", "refreshToken", reader)
        }
        return TokenRefreshResponse(
            userId = userId,
            accessToken = accessToken,
            refreshToken = refreshToken,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TokenRefreshResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always holds exactly these three keys; unknown keys skipped during reading are
        // not kept.
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
