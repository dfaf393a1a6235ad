/*
 * Maps SignUpResponse to and from a JSON object with the string keys userId, accessToken and
 * refreshToken. Parsing stores each value in a nullable local as its key appears, in any order,
 * then checks that all three are present before constructing the response. Writing emits the keys
 * in the order userId, accessToken, refreshToken.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.util.AppUtils

class SignUpResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpResponse>() {
    /**
     * The order of these names fixes the branch numbers in fromJson (userId 0, accessToken 1,
     * refreshToken 2), so adding or reordering a name needs the matching change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "accessToken", "refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = AppUtils.prefixWithInt(36, "GeneratedJsonAdapter(SignUpResponse)")

    override fun fromJson(reader: JsonReader): SignUpResponse {
        reader.beginObject()
        var userId: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }

                1 -> {
                    // An explicit JSON null, as in "accessToken":null, throws unexpectedNull at
                    // once instead of counting as absent. If the key repeats, the later value
                    // replaces the earlier one.
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                }

                2 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed before a missing key
        // is reported. When several keys are absent, only the first in this order is named:
        // userId, then accessToken, then refreshToken.
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }
        if (accessToken == null) {
            throw Util.missingProperty("accessToken", "accessToken", reader)
        }
        if (refreshToken == null) {
            throw Util.missingProperty("refreshToken", "refreshToken", reader)
        }
        return SignUpResponse(
            userId = userId,
            accessToken = accessToken,
            refreshToken = refreshToken,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SignUpResponse?,
    ) {
        // Null is refused rather than written as JSON null; callers that need null output wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
