/*
 * Converts DeleteAccountData to and from a JSON object that has a single required password key.
 * Unknown keys are skipped on reading. A null password, or no password key at all, throws instead
 * of producing an object. Writing always emits the password key.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAccountDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "password")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DeleteAccountData").append(')') }

  override fun fromJson(reader: JsonReader): DeleteAccountData {
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here with unexpectedNull, which is separate from the
        // missing-key check below.
        0 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          // Unrecognized names and their values are skipped, so {"password":"x","extra":1} still
          // parses.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the loop never saw password, for example with {}, missingProperty is thrown after the
    // object is closed.
    return DeleteAccountData(
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteAccountData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
