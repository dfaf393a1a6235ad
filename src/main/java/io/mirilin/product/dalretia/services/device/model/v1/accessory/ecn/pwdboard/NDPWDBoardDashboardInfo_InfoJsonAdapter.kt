/*
 * Reads and writes the board's pair of readings and their timestamp. Every key is optional, so
 * fromJson never throws for a missing key: an empty object {} yields an Info whose previous,
 * current and generatedAt are all null. Unknown keys are skipped, and toJson always emits the
 * three keys in the same order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDPWDBoardDashboardInfo_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDPWDBoardDashboardInfo.Info>() {
  private val options: JsonReader.Options = JsonReader.Options.of("previous", "current", "generatedAt")

  /**
   * previous and current share one type, so the same Usage adapter decodes both.
   */
  private val nullableUsageAdapter: JsonAdapter<NDPWDBoardDashboardInfo.Info.Usage?> = moshi.adapter(NDPWDBoardDashboardInfo.Info.Usage::class.java, emptySet(),
      "previous")

  /**
   * Asking for the boxed Long class gives a Long? adapter, so a JSON null for generatedAt can be
   * returned as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "generatedAt")

  override fun toString(): String = "GeneratedJsonAdapter(NDPWDBoardDashboardInfo.Info)"

  override fun fromJson(reader: JsonReader): NDPWDBoardDashboardInfo.Info {
    var previous: NDPWDBoardDashboardInfo.Info.Usage? = null
    var current: NDPWDBoardDashboardInfo.Info.Usage? = null
    var generatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> previous = nullableUsageAdapter.fromJson(reader)
        1 -> current = nullableUsageAdapter.fromJson(reader)
        // A generatedAt that is not a whole number within Long range makes the Long adapter throw.
        2 -> generatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDPWDBoardDashboardInfo.Info(
        previous = previous,
        current = current,
        generatedAt = generatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDPWDBoardDashboardInfo.Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("previous")
    nullableUsageAdapter.toJson(writer, value_.previous)
    writer.name("current")
    nullableUsageAdapter.toJson(writer, value_.current)
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value_.generatedAt)
    writer.endObject()
  }
}
