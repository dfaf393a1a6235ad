/*
 * Converts ForgotPasswordRequest to and from JSON using one String adapter for its three required
 * fields. fromJson matches each key against options, stores the value in a local variable, rejects
 * explicit nulls, and skips unknown keys. After the object closes, it checks that every field was
 * seen. toJson writes email, locale and clientId in that fixed order.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordRequest>() {
  /**
   * The indices 0, 1 and 2 returned by selectName correspond to this order and must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "locale", "clientId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "email")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordRequest").append(')') }

  override fun fromJson(reader: JsonReader): ForgotPasswordRequest {
    var email: String? = null
    var locale: String? = null
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws immediately rather than reaching the
        // missing-key checks.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
            reader)
        2 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        -1 -> {
          // Unknown keys are consumed, name and value, so the reader stays positioned on the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order email, locale, clientId, so {"clientId":"c"} reports email as
    // missing.
    return ForgotPasswordRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForgotPasswordRequest?) {
    if (value_ == null) {
      // Only non-null values are accepted; nullSafe() is needed to write a null request.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.endObject()
  }
}
