/*
 * Converts SignInRequest to and from a JSON object whose deviceId and token keys are both
 * required. Reading collects each known key into a nullable local and skips any other key. It
 * builds the object only after the closing brace and throws if either value is missing or null.
 * Writing emits both keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SignInRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignInRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  override fun toString(): String = "GeneratedJsonAdapter(SignInRequest)"

  override fun fromJson(reader: JsonReader): SignInRequest {
    var deviceId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName does not consume an unmatched name, so the name is skipped first and then
          // its value.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws at once, and a repeated key keeps its last value.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId",
            reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
      }
    }
    reader.endObject()
    // Neither property has a default, so an absent key throws here instead of falling back.
    return SignInRequest(
      deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
      token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignInRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
