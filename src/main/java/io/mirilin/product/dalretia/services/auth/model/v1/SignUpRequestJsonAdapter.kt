/*
 * Converts SignUpRequest to and from a JSON object holding two string keys, deviceId and token.
 * fromJson reads the object once and matches each key against the precomputed options. It builds
 * the data class only after both values have been seen. toJson writes the same two keys in a fixed
 * order through one shared string adapter.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.util.AppUtils

class SignUpRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun toString(): String = AppUtils.prefixWithInt(35, "GeneratedJsonAdapter(SignUpRequest)")

    override fun fromJson(reader: JsonReader): SignUpRequest {
        reader.beginObject()
        var deviceId: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for deviceId and 1 for token, following the order in options. For
            // any other key it gives -1 without consuming the name, which is why that branch calls
            // skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }

                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }

                -1 -> {
                    // Unknown keys are dropped along with their whole value, so
                    // {"deviceId":"a","token":"b","extra":[1]} still yields
                    // SignUpRequest("a","b").
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // A missing key surfaces only after the object is closed: {"deviceId":"a"} parses through
        // the loop, then fails here because token is still null.
        if (deviceId == null) {
            throw Util.missingProperty("deviceId", "deviceId", reader)
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        return SignUpRequest(
            deviceId = deviceId,
            token = token,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SignUpRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
