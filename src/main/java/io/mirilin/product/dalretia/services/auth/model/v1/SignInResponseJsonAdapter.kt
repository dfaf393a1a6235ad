/*
 * Maps SignInResponse to and from a JSON object whose userId, accessToken and refreshToken keys
 * are all required strings. fromJson accepts the keys in any order and ignores unknown ones. It
 * checks for presence only after endObject, so a missing key is reported once the whole object has
 * been consumed. toJson writes the three keys in declaration order.
 */
package io.mirilin.product.dalretia.services.auth.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SignInResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignInResponse>() {
  /**
   * Positions 0, 1 and 2 must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "accessToken",
      "refreshToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

  override fun toString(): String = "GeneratedJsonAdapter(SignInResponse)"

  override fun fromJson(reader: JsonReader): SignInResponse {
    var userId: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null value for any of the three keys throws immediately instead of counting as
        // missing.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refreshToken", reader)
      }
    }
    reader.endObject()
    // For example, a body with only userId and accessToken gets this far and then fails on
    // refreshToken.
    return SignInResponse(
      userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
      accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
      refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignInResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
