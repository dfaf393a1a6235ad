/*
 * Converts DeleteAccountResponseData to and from JSON. surveyUrl uses a nullable String adapter,
 * so fromJson neither rejects an explicit null nor reports a missing key. Both {} and
 * {"surveyUrl":null} yield surveyUrl = null.
 */
package io.mirilin.product.dalretia.services.account.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteAccountResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("surveyUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "surveyUrl")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DeleteAccountResponseData").append(')') }

  override fun fromJson(reader: JsonReader): DeleteAccountResponseData {
    var surveyUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike the required-field adapters, so a JSON null is
        // stored as-is.
        0 -> surveyUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missingProperty check is made: an absent key leaves the initial null in place.
    return DeleteAccountResponseData(
        surveyUrl = surveyUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteAccountResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("surveyUrl")
    // A null surveyUrl is handed to the nullable adapter rather than being skipped, so the name is
    // always passed to the writer.
    nullableStringAdapter.toJson(writer, value_.surveyUrl)
    writer.endObject()
  }
}
