/*
 * Reads and writes a Usage as a JSON object with normalUsage and reverseUsage, both nullable
 * strings. Missing keys and explicit nulls give null, unknown keys are skipped, and a repeated key
 * keeps its last value. Writing passes both names in that order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDTaipowerDashboardInfo_Info_UsageJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDTaipowerDashboardInfo.Info.Usage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("normalUsage", "reverseUsage")

  /**
   * One nullable String adapter serves both keys. Moshi's String adapter reads with nextString, so
   * a JSON number such as 12.5 is accepted and stored as the text "12.5".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "normalUsage")

  override fun toString(): String =
      "GeneratedJsonAdapter(NDTaipowerDashboardInfo.Info.Usage)"

  override fun fromJson(reader: JsonReader): NDTaipowerDashboardInfo.Info.Usage {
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
    return NDTaipowerDashboardInfo.Info.Usage(
        normalUsage = normalUsage,
        reverseUsage = reverseUsage
    )
  }

  /**
   * A null Usage is refused here, while a null field inside it goes through the nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value_: NDTaipowerDashboardInfo.Info.Usage?) {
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
