/*
 * Converts one Usage reading, its normal and reverse usage figures, to and from JSON. Both keys
 * are optional and nullable, so absent keys, explicit nulls and an empty object all give a Usage
 * with null fields; unknown keys are skipped.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDPWDBoardDashboardInfo_Info_UsageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDPWDBoardDashboardInfo.Info.Usage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("normalUsage", "reverseUsage")

  /**
   * One nullable String adapter serves both fields. The reader also returns a JSON number as its
   * text, so 12.5 and "12.5" both arrive as "12.5".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "normalUsage")

  override fun toString(): String = "GeneratedJsonAdapter(NDPWDBoardDashboardInfo.Info.Usage)"

  override fun fromJson(reader: JsonReader): NDPWDBoardDashboardInfo.Info.Usage {
    var normalUsage: String? = null
    var reverseUsage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> normalUsage = nullableStringAdapter.fromJson(reader)
        1 -> reverseUsage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDPWDBoardDashboardInfo.Info.Usage(
        normalUsage = normalUsage,
        reverseUsage = reverseUsage
    )
  }

  /**
   * Writes normalUsage and then reverseUsage, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: NDPWDBoardDashboardInfo.Info.Usage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("normalUsage")
    nullableStringAdapter.toJson(writer, value_.normalUsage)
    writer.name("reverseUsage")
    nullableStringAdapter.toJson(writer, value_.reverseUsage)
    writer.endObject()
  }
}
