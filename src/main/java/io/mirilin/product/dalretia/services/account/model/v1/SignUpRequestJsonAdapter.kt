/*
 * Serializes SignUpRequest as a JSON object with the string keys email, password, locale and
 * clientId, and parses the same shape back. Parsing gathers each recognised key into a nullable
 * local, skips any other key, and builds the object after the closing brace, throwing if a key was
 * absent. A JSON null for any key throws as soon as it is read. Writing rejects a null value and
 * emits the four keys in constructor order through one string adapter shared by every field.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SignUpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpRequest>() {
    /**
     * Each name's position is the number selectName returns, so locale is 2 and clientId is 3;
     * reordering this list requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "password", "locale", "clientId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "email"
    )

    override fun toString(): String {
        // The capacity of 35 equals the text length: 21 for the prefix, 13 for SignUpRequest and 1
        // for the closing parenthesis.
        return buildString(35) { append("GeneratedJsonAdapter(SignUpRequest)") }
    }

    override fun fromJson(reader: JsonReader): SignUpRequest {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        var locale: String? = null
        var clientId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "email", "email", reader
                )

                1 -> password = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "password", "password", reader
                )

                2 -> locale = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "locale", "locale", reader
                )

                3 -> clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "clientId", "clientId", reader
                )

                -1 -> {
                    // Both calls are needed for an unknown key: skipName drops the key, and
                    // skipValue drops its value, including any nested content.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"email":"e","password":"p","clientId":"c"} leaves locale null, so this
        // throws naming locale as missing.
        return SignUpRequest(
            email = email ?: throw missingProperty("email", "email", reader),
            password = password ?: throw missingProperty("password", "password", reader),
            locale = locale ?: throw missingProperty("locale", "locale", reader),
            clientId = clientId ?: throw missingProperty("clientId", "clientId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order is fixed and matches the constructor, regardless of the order in which the
        // values were parsed.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.endObject()
    }

}
