/*
 * Converts NotificationSubscribePayload to and from a JSON object with Moshi's streaming reader
 * and writer. fromJson collects each known field into a nullable local, skips unknown names, then
 * builds the payload with the same defaults as the data class for pnsType, platform and lang.
 * toJson writes all six fields in a fixed order. One shared String adapter serves every field.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Locale

class NotificationSubscribePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationSubscribePayload>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the when
   * branches in fromJson; a name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pnsType",
      "appVersion", "platform", "platformVersion", "lang", "token")

  /**
   * Obtained once and reused for all six fields, since each of them is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pnsType")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("NotificationSubscribePayload").append(')') }

  override fun fromJson(reader: JsonReader): NotificationSubscribePayload {
    var pnsType: String? = null
    var appVersion: String? = null
    var platform: String? = null
    var platformVersion: String? = null
    var lang: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, even for fields that have defaults; only an
        // absent key gets the default.
        0 -> pnsType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pnsType", "pnsType",
            reader)
        1 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
            "appVersion", reader)
        2 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        3 -> platformVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platformVersion", "platformVersion", reader)
        4 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang", reader)
        5 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys fall back here: for example,
    // {"appVersion":"1","platformVersion":"13","token":"t"} yields pnsType "FCM" and platform
    // "android", while a missing appVersion, platformVersion or token throws.
    return NotificationSubscribePayload(
        pnsType = pnsType ?: "FCM",
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        platform = platform ?: "android",
        platformVersion = platformVersion ?: throw Util.missingProperty("platformVersion",
            "platformVersion", reader),
        lang = lang ?: Locale.getDefault().toSubscribeLang(),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationSubscribePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, defaults included, so the output always holds all six keys.
    writer.beginObject()
    writer.name("pnsType")
    stringAdapter.toJson(writer, value_.pnsType)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("platformVersion")
    stringAdapter.toJson(writer, value_.platformVersion)
    writer.name("lang")
    stringAdapter.toJson(writer, value_.lang)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
