/*
 * Converts NDMotionDashboardInfo.Info to and from JSON with Moshi. Every field is optional, so
 * fromJson never throws for a missing or null key, and toJson writes all three keys.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDMotionDashboardInfo_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDMotionDashboardInfo.Info>() {
  private val options: JsonReader.Options = JsonReader.Options.of("motion", "battery", "generatedAt")

  /**
   * Shared by motion and generatedAt, which are options indexes 0 and 2.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "motion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "battery")

  override fun toString(): String = "GeneratedJsonAdapter(NDMotionDashboardInfo.Info)"

  override fun fromJson(reader: JsonReader): NDMotionDashboardInfo.Info {
    var motion: Long? = null
    var battery: String? = null
    var generatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null and absent values both stay null, and a repeated key keeps its last value.
        0 -> motion = nullableLongAdapter.fromJson(reader)
        1 -> battery = nullableStringAdapter.fromJson(reader)
        2 -> generatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName left the unknown name unread, so the name is skipped first and then its
          // value, which may be a whole nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"battery":"80"} yields Info(motion = null, battery = "80", generatedAt = null).
    return NDMotionDashboardInfo.Info(
        motion = motion,
        battery = battery,
        generatedAt = generatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDMotionDashboardInfo.Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("motion")
    nullableLongAdapter.toJson(writer, value_.motion)
    writer.name("battery")
    nullableStringAdapter.toJson(writer, value_.battery)
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value_.generatedAt)
    writer.endObject()
  }
}
