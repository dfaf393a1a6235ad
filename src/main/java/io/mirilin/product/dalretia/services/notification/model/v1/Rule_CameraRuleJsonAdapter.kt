/*
 * Reads and writes Rule.CameraRule as a JSON object through Moshi, with one adapter for the String
 * field and one for the Boolean mute flag. fromJson tracks each field in a nullable local, skips
 * unknown keys and requires linkWithDeviceUuid; toJson always writes both keys.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Rule_CameraRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Rule.CameraRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("linkWithDeviceUuid", "mute")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "linkWithDeviceUuid")

  /**
   * Uses the primitive boolean type; a JSON null for mute is rejected in fromJson rather than
   * defaulted.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "mute")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Rule.CameraRule").append(')') }

  override fun fromJson(reader: JsonReader): Rule.CameraRule {
    var linkWithDeviceUuid: String? = null
    // Starts at false, matching the data class default, so an object without a mute key gives mute
    // false.
    var mute: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> linkWithDeviceUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkWithDeviceUuid", "linkWithDeviceUuid", reader)
        1 -> mute = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mute", "mute", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"linkWithDeviceUuid":"a"} gives CameraRule("a", false), while {"mute":true}
    // alone throws for the missing uuid.
    return Rule.CameraRule(
        linkWithDeviceUuid = linkWithDeviceUuid ?: throw Util.missingProperty("linkWithDeviceUuid",
            "linkWithDeviceUuid", reader),
        mute = mute ?: false
    )
  }

  override fun toJson(writer: JsonWriter, value_: Rule.CameraRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linkWithDeviceUuid")
    stringAdapter.toJson(writer, value_.linkWithDeviceUuid)
    writer.name("mute")
    booleanAdapter.toJson(writer, value_.mute)
    writer.endObject()
  }
}
