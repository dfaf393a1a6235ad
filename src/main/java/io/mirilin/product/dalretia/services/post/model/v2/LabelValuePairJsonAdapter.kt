/*
 * Reads and writes LabelValuePair as a JSON object with two required string keys, label and value.
 * fromJson accepts the keys in any order, skips unknown ones, and throws when either is null in
 * the JSON or still missing once the object ends; toJson writes both keys and refuses a null pair.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LabelValuePairJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LabelValuePair>() {
  /**
   * selectName returns 0 for label and 1 for value, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  /**
   * One string adapter serves both keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(LabelValuePair)") }

  override fun fromJson(reader: JsonReader): LabelValuePair {
    var label: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LabelValuePair(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Wrap this adapter with nullSafe() to write JSON null for a null pair.
   */
  override fun toJson(writer: JsonWriter, value_: LabelValuePair?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
