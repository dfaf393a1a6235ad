/*
 * Reads and writes ConfirmNewPasswordRequest as a flat JSON object of four string fields through
 * Moshi's streaming API. fromJson collects confirmationCode, email, password and clientId into
 * nullable locals as their keys arrive, skipping unknown keys. It checks that all four were seen
 * only after the closing brace. toJson needs a non-null value and emits the keys in declaration
 * order. One String adapter, fetched from Moshi at construction, handles every field.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConfirmNewPasswordRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfirmNewPasswordRequest>() {
    /**
     * Position in this list is the index selectName returns: confirmationCode 0, email 1, password
     * 2, clientId 3. Reordering the list without the when branches would route values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("confirmationCode", "email", "password", "clientId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "confirmationCode"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmNewPasswordRequest)"

    override fun fromJson(reader: JsonReader): ConfirmNewPasswordRequest {
        var confirmationCode: String? = null
        var email: String? = null
        var password: String? = null
        var clientId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys are matched exactly, so a key such as Email falls to -1 and is skipped, and
                // later causes missingProperty for email.
                0 -> confirmationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "confirmationCode", "confirmationCode", reader
                )
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                2 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password", "password", reader
                )
                3 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "clientId", "clientId", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in constructor-argument order. With both email and clientId absent, the
        // error names email, the first missing field in this order.
        return ConfirmNewPasswordRequest(
            confirmationCode = confirmationCode ?: throw Util.missingProperty("confirmationCode",
                "confirmationCode", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfirmNewPasswordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output is always all four keys in this order, for example
        // {"confirmationCode":…,"email":…,"password":…,"clientId":…}, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("confirmationCode")
        stringAdapter.toJson(writer, value_.confirmationCode)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.endObject()
    }
}
