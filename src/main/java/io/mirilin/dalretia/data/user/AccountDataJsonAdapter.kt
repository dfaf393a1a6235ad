/*
 * Converts AccountData to and from a JSON object with the string fields email and password, using
 * one String adapter for both. Reading matches each key against a prebuilt options table and skips
 * unknown keys. It fails when either field is null or absent. Writing rejects a null value and
 * writes email, then password.
 */
package io.mirilin.dalretia.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/*
JSON adapter for AccountData
 */
class AccountDataJsonAdapter(moshi: Moshi) : JsonAdapter<AccountData>() {
    /**
     * selectName returns indexes in this order: 0 for email and 1 for password.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AccountData)") }
    override fun fromJson(reader: JsonReader): AccountData {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options, so both the name and its value are
            // skipped to keep the reader aligned.
            when (reader.selectName(this.options)) {
                0 -> email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                1 -> password = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                    "password", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null, which raises missingProperty here rather than
        // unexpectedNull above.
        return AccountData(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountData?) {
        // A nullable value must be written through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("password")
        this.stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
