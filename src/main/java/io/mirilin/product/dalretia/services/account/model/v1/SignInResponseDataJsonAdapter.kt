/*
 * Reads and writes SignInResponseData as a JSON object with the string keys userUuid, accessToken
 * and refreshToken, all through one shared string adapter. fromJson fills nullable locals while
 * looping over keys and ignores keys it does not know. It checks that every key was present only
 * after endObject. A null value therefore fails immediately, and an absent key fails at the end.
 * toJson refuses null input and emits the three keys in constructor order.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SignInResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<SignInResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userUuid", "accessToken", "refreshToken"
    )

    /**
     * This adapter is requested under the name userUuid, yet the same single adapter also serves
     * accessToken and refreshToken.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "userUuid"
    )

    override fun toString(): String {
        // The capacity of 40 is the text's exact length: the 21-character prefix, 18 for
        // SignInResponseData and 1 for the closing parenthesis.
        return buildString(40) { append("GeneratedJsonAdapter(SignInResponseData)") }
    }

    override fun fromJson(reader: JsonReader): SignInResponseData {
        reader.beginObject()
        var userUuid: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userUuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "userUuid", "userUuid", reader
                )

                1 -> accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "accessToken", "accessToken", reader
                )

                2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "refreshToken", "refreshToken", reader
                )

                -1 -> {
                    // Skipping both the name and the value of an unrecognised key leaves the
                    // reader at the next key, even when that value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"userUuid":"u","accessToken":"a"} passes the loop but throws here, naming
        // refreshToken as missing.
        return SignInResponseData(
            userUuid = userUuid ?: throw missingProperty("userUuid", "userUuid", reader),
            accessToken = accessToken ?: throw missingProperty(
                "accessToken", "accessToken", reader
            ),
            refreshToken = refreshToken ?: throw missingProperty(
                "refreshToken", "refreshToken", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignInResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No null check is needed per field, since the constructor types are non-null strings.
        writer.beginObject()
        writer.name("userUuid")
        stringAdapter.toJson(writer, value_.userUuid)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

}
