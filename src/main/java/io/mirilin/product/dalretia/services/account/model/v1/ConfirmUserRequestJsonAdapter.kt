/*
 * Converts ConfirmUserRequest to and from JSON with one shared String adapter. fromJson collects
 * each known key into a local nullable variable, skips unknown keys, and then builds the object,
 * failing on any missing or null field. toJson always writes all five keys in declaration order.
 * The positions in options must stay in step with the numbered branches in fromJson.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmUserRequest>() {
  /**
   * selectName returns the position of the matched name in this list, so 0 means email and 4 means
   * clientId; reordering it without reordering the when branches would put values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password",
      "confirmationCode", "locale", "clientId")

  /**
   * Every property is a non-null String, so one adapter serves all five.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "email")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ConfirmUserRequest").append(')') }

  override fun fromJson(reader: JsonReader): ConfirmUserRequest {
    var email: String? = null
    var password: String? = null
    var confirmationCode: String? = null
    var locale: String? = null
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here instead of leaving the variable null,
        // so a null value is reported as a null value rather than as a missing one.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "email", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> confirmationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmationCode",
            "confirmationCode", reader)
        3 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
            "locale", reader)
        4 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        -1 -> {
          // selectName returned -1, so the name is unknown; skipping both the name and its value
          // lets extra keys pass without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws missingProperty, checked in argument order, so for {"email":"a"} the
    // error names password first.
    return ConfirmUserRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        confirmationCode = confirmationCode ?: throw Util.missingProperty("confirmationCode",
            "confirmationCode", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfirmUserRequest?) {
    if (value_ == null) {
      // This adapter rejects null; callers that need to write null must wrap it with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("confirmationCode")
    stringAdapter.toJson(writer, value_.confirmationCode)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.endObject()
  }
}
