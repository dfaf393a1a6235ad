/*
 * Converts RS485MeterDeviceOnline to and from a JSON object keyed status_code, generated_time and
 * extra. Reading scans the keys once and hands each known one to the matching boxed Int, Long or
 * Extra adapter. Unknown keys are skipped, and a repeated key overwrites the earlier value. Absent
 * keys leave their field null. Writing emits all three names in that same order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

internal class RS485MeterDeviceOnlineJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RS485MeterDeviceOnline>() {
  /**
   * The when branches in fromJson match on positions in this list, so reordering it would mix up
   * the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code", "generated_time",
      "extra")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "generatedTime")

  private val nullableExtraAdapter: JsonAdapter<Extra?> = moshi.adapter(Extra::class.java,
      emptySet(), "extra")

  override fun fromJson(reader: JsonReader): RS485MeterDeviceOnline {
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
          // Skipping only the name would leave the reader on a value where the loop expects a
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RS485MeterDeviceOnline(
        statusCode = statusCode,
        generatedTime = generatedTime,
        extra = extra
    )
  }

  override fun toJson(writer: JsonWriter, value_: RS485MeterDeviceOnline?) {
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
   * Capacity 44 equals the resulting length: 21 for the prefix, 22 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RS485MeterDeviceOnline").append(')') }
}
