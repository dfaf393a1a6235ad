/*
 * Moshi adapter that reads and writes SigninEntryViewModel.AuthResult. fromJson matches each key
 * against a fixed option list and skips unknown keys. It rejects explicit nulls while reading and
 * rejects missing fields once the object ends. toJson writes the three fields in a fixed order
 * through one shared String adapter.
 */
package io.mirilin.dalretia.ui.signin.entry

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SigninEntryViewModel_AuthResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<SigninEntryViewModel.AuthResult>() {
    /**
     * selectName returns each name's position in this list, so 0, 1 and 2 in fromJson must stay in
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "accessToken",
        "refreshToken",
    )
    /**
     * Declared nullable so that an explicit JSON null comes back as null and can be reported by
     * field name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "email")
    override fun fromJson(reader: JsonReader): SigninEntryViewModel.AuthResult {
        var email: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply reassigns its variable, so {"email":"a","email":"b"} yields
            // "b".
            when (reader.selectName(options)) {
                // An explicit null throws JsonDataException through Util.unexpectedNull, naming
                // both the property and its JSON name.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                1 -> accessToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accessToken", "accessToken", reader)
                2 -> refreshToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the reader would stay in the
                    // middle of an entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object throws through Util.missingProperty, and only after the
        // whole object has been read.
        return SigninEntryViewModel.AuthResult(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                    "accessToken", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refreshToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SigninEntryViewModel.AuthResult?): Unit {
        // Null is never written as JSON null here; callers needing that must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)

        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)

        writer.endObject()
    }

    override fun toString(): String = AppUtils.prefixWithInt(53,
            "GeneratedJsonAdapter(SigninEntryViewModel.AuthResult)")
}
