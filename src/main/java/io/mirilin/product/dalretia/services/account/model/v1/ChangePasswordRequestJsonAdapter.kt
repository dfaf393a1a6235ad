/*
 * Serializes ChangePasswordRequest through Moshi. It reads both password fields from a JSON object
 * in any order and writes them back as previousPassword, then proposedPassword. Both fields are
 * required and non-null: a JSON null or a missing key raises an exception naming the field.
 * Unknown keys are ignored rather than rejected.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChangePasswordRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangePasswordRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("previousPassword", "proposedPassword")

    /**
     * The lookup names previousPassword, yet the same String adapter also serves proposedPassword.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "previousPassword"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordRequest)"

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        var previousPassword: String? = null
        var proposedPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> previousPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "previousPassword", "previousPassword", reader
                )
                1 -> proposedPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "proposedPassword", "proposedPassword", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including a nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"proposedPassword":"b","x":1,"previousPassword":"a"} yields
        // ChangePasswordRequest("a", "b"), while dropping previousPassword throws missingProperty
        // here.
        return ChangePasswordRequest(
            previousPassword = previousPassword ?: throw Util.missingProperty("previousPassword",
                "previousPassword", reader),
            proposedPassword = proposedPassword ?: throw Util.missingProperty("proposedPassword",
                "proposedPassword", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangePasswordRequest?) {
        // Called directly, this adapter cannot write JSON null; a caller that needs null must wrap
        // it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previousPassword")
        stringAdapter.toJson(writer, value_.previousPassword)
        writer.name("proposedPassword")
        stringAdapter.toJson(writer, value_.proposedPassword)
        writer.endObject()
    }
}
