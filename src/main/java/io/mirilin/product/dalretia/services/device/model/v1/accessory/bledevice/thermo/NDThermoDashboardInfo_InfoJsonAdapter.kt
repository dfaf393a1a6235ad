/*
 * Reads and writes NDThermoDashboardInfo.Info through Moshi. Every field is optional. fromJson
 * stores whatever each known key holds, including null, skips unknown keys, and builds Info from
 * the locals, leaving any unseen field null. toJson always writes all four keys.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDThermoDashboardInfo_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDThermoDashboardInfo.Info>() {
  private val options: JsonReader.Options = JsonReader.Options.of("temperature", "humidity", "battery", "generatedAt")

  /**
   * Shared by temperature, humidity and battery, which stay as strings rather than numbers.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "temperature")

  /**
   * generatedAt is the only numeric field.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "generatedAt")

  override fun toString(): String = "GeneratedJsonAdapter(NDThermoDashboardInfo.Info)"

  override fun fromJson(reader: JsonReader): NDThermoDashboardInfo.Info {
    var temperature: String? = null
    var humidity: String? = null
    var battery: String? = null
    var generatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value.
        0 -> temperature = nullableStringAdapter.fromJson(reader)
        1 -> humidity = nullableStringAdapter.fromJson(reader)
        2 -> battery = nullableStringAdapter.fromJson(reader)
        3 -> generatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the value whatever its shape.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"temperature":"21.5","extra":1} gives temperature "21.5" and null for the other
    // three fields, and extra is skipped.
    return NDThermoDashboardInfo.Info(
        temperature = temperature,
        humidity = humidity,
        battery = battery,
        generatedAt = generatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDThermoDashboardInfo.Info?) {
    // A null Info throws, so writing it as JSON null needs nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("temperature")
    nullableStringAdapter.toJson(writer, value_.temperature)
    writer.name("humidity")
    nullableStringAdapter.toJson(writer, value_.humidity)
    writer.name("battery")
    nullableStringAdapter.toJson(writer, value_.battery)
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value_.generatedAt)
    writer.endObject()
  }
}
