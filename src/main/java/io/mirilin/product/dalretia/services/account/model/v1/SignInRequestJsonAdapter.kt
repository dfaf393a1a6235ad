/*
 * Converts SignInRequest to and from a JSON object with the string keys email, password, clientId
 * and appUuid, using one string adapter from Moshi for every field. fromJson gathers each
 * recognised key into a nullable local, skips unknown keys, and builds the object only after the
 * closing brace. A JSON null for a key fails as soon as it is read, while an absent key fails at
 * the end. toJson rejects a null value and writes the four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SignInRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SignInRequest>() {
    /**
     * The position of each name here is the number selectName returns, so email is 0 and appUuid
     * is 3; reordering this list means renumbering the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "password", "clientId", "appUuid"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "email"
    )

    override fun toString(): String {
        // The capacity of 35 is the exact length of the text: 21 characters for the prefix with
        // its opening parenthesis, 13 for SignInRequest and 1 for the closing parenthesis.
        return buildString(35) { append("GeneratedJsonAdapter(SignInRequest)") }
    }

    override fun fromJson(reader: JsonReader): SignInRequest {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        var clientId: String? = null
        var appUuid: String? = null

        // A key that appears twice keeps its last value, because each branch simply reassigns the
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "email", "email", reader
                )

                1 -> password = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "password", "password", reader
                )

                2 -> clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "clientId", "clientId", reader
                )

                3 -> appUuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "appUuid", "appUuid", reader
                )

                -1 -> {
                    // selectName gives -1 for a key that is not in options. Both the key and its
                    // value, nested or not, must be consumed, or the reader would sit on a value
                    // where the next name is expected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignInRequest(
            email = email ?: throw missingProperty("email", "email", reader),
            password = password ?: throw missingProperty("password", "password", reader),
            clientId = clientId ?: throw missingProperty("clientId", "clientId", reader),
            appUuid = appUuid ?: throw missingProperty("appUuid", "appUuid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignInRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in constructor order, whatever order they were parsed in.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("appUuid")
        stringAdapter.toJson(writer, value_.appUuid)
        writer.endObject()
    }

}
