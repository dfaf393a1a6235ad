/*
 * Reads and writes SignOutResponse as a one-key JSON object holding deviceId. Unknown keys are
 * skipped, and a null deviceId throws while reading. An object without deviceId throws once
 * reading ends. Writing emits just that key.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SignOutResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignOutResponse>() {
  /**
   * Only index 0 exists, so every other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  override fun toString(): String = "GeneratedJsonAdapter(SignOutResponse)"

  override fun fromJson(reader: JsonReader): SignOutResponse {
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If deviceId appears twice, the later value wins.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId",
            reader)
      }
    }
    reader.endObject()
    // An empty object {} reaches this line with deviceId still null and throws missingProperty.
    return SignOutResponse(
      deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignOutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }
}
