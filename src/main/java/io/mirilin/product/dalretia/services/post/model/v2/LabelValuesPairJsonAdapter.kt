/*
 * Reads and writes LabelValuesPair as a JSON object whose label is a string and whose value is a
 * JSON array of strings. A string adapter and a list-of-string adapter from the same Moshi
 * instance handle the two keys; fromJson collects them in any order, skips unknown keys, and
 * throws on a JSON null or a missing key, while toJson writes label then value.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LabelValuesPairJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LabelValuesPair>() {
  /**
   * selectName returns 0 for label and 1 for value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * Built from a parameterized List<String> type so Moshi decodes each array element as a string.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "value")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(LabelValuesPair)") }

  override fun fromJson(reader: JsonReader): LabelValuesPair {
    var label: String? = null
    var value_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // An empty array is kept as an empty list; only a JSON null in place of the array throws
        // here.
        1 -> value_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LabelValuesPair(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * A null pair throws; wrap with nullSafe() to allow writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: LabelValuesPair?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("value")
    listOfStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
