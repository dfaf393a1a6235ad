/*
 * Maps SignInResponse to and from a JSON object whose single key, data, holds a nested object. The
 * nested part goes to the adapter Moshi supplies for SignInResponseData, so the rules for the
 * inner fields live there. This adapter only requires that data be present and not null. Unknown
 * keys beside data are skipped, and toJson writes data alone.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SignInResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SignInResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )

    private val signInResponseDataAdapter: JsonAdapter<SignInResponseData> =
        moshi.adapter(SignInResponseData::class.java, emptySet(), "data")

    override fun toString(): String {
        // The capacity of 36 matches the text length: 21 for the prefix, 14 for SignInResponse and
        // 1 for the closing parenthesis.
        return buildString(36) { append("GeneratedJsonAdapter(SignInResponse)") }
    }

    override fun fromJson(reader: JsonReader): SignInResponse {
        reader.beginObject()
        var data: SignInResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors from here name the property data_ and the JSON key data. An explicit null
                // for data throws rather than producing a response without data.
                0 -> data = signInResponseDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "data_", "data", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no data key at all, the local is still null here and this throws.
        return SignInResponse(
            data = data ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignInResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        signInResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

}
