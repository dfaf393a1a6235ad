/*
 * Converts the DeleteAccountResponse envelope by delegating its data object to the adapter that
 * Moshi resolves for DeleteAccountResponseData. The envelope fails to parse unless data is present
 * and non-null. The nested payload's own rules, such as an optional surveyUrl, are left to that
 * delegate.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The delegate is looked up once, when this adapter is built, and is reused for every read and
   * write.
   */
  private val deleteAccountResponseDataAdapter: JsonAdapter<DeleteAccountResponseData> =
      moshi.adapter(DeleteAccountResponseData::class.java, setOf(), "data")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DeleteAccountResponse").append(')') }

  override fun fromJson(reader: JsonReader): DeleteAccountResponse {
    // The local variable is named data_, and both error calls report that name as the property and
    // "data" as the JSON key.
    var data_: DeleteAccountResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = deleteAccountResponseDataAdapter.fromJson(reader) ?: throw
            // {"data":null} fails here, even though the surveyUrl inside data may itself be null.
            Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteAccountResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    deleteAccountResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
