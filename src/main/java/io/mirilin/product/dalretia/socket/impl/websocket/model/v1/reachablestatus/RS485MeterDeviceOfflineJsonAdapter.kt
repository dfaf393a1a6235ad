/*
 * Reads and writes RS485MeterDeviceOffline as a JSON object keyed status_code, generated_time and
 * extra. fromJson walks the object once, sends each known key to its boxed Int, Long or Extra
 * adapter, skips any other key, and then builds the value. toJson writes the same three keys in
 * that fixed order. Every field is nullable, so a missing key leaves its field null and no input
 * key is required.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

internal class RS485MeterDeviceOfflineJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RS485MeterDeviceOffline>() {
  /**
   * selectName returns a name's position in this list, and the when in fromJson depends on it: 0
   * is status_code, 1 is generated_time and 2 is extra.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code", "generated_time",
      "extra")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "generatedTime")

  private val nullableExtraAdapter: JsonAdapter<Extra?> = moshi.adapter(Extra::class.java,
      emptySet(), "extra")

  override fun fromJson(reader: JsonReader): RS485MeterDeviceOffline {
    var statusCode: Int? = null
    var generatedTime: Long? = null
    var extra: Extra? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = nullableIntAdapter.fromJson(reader)
        1 -> generatedTime = nullableLongAdapter.fromJson(reader)
        2 -> extra = nullableExtraAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the next selectName would land on a value instead of
          // a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RS485MeterDeviceOffline(
        statusCode = statusCode,
        generatedTime = generatedTime,
        extra = extra
    )
  }

  override fun toJson(writer: JsonWriter, value_: RS485MeterDeviceOffline?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("generated_time")
    nullableLongAdapter.toJson(writer, value_.generatedTime)
    writer.name("extra")
    nullableExtraAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact length of the text: 21 characters of prefix, 23 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RS485MeterDeviceOffline").append(')') }
}
