/*
 * Maps UnknownDeviceData to and from a JSON object with the keys status_code, generated_time and
 * extra. Every property is nullable and has no default, so fromJson needs no bit mask or
 * reflection. Absent keys simply stay null, and the constructor is always called directly.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UnknownDeviceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnknownDeviceData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code", "generated_time",
      "extra")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "generatedTime")

  private val nullableExtraAdapter: JsonAdapter<Extra?> =
      moshi.adapter(Extra::class.java, emptySet(), "extra")

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(UnknownDeviceData)") }

  override fun fromJson(reader: JsonReader): UnknownDeviceData {
    var statusCode: Int? = null
    var generatedTime: Long? = null
    var extra: Extra? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, so the last occurrence wins.
          statusCode = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          generatedTime = nullableLongAdapter.fromJson(reader)
        }
        2 -> {
          extra = nullableExtraAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnknownDeviceData(
      statusCode = statusCode,
      generatedTime = generatedTime,
      extra = extra
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnknownDeviceData?) {
    // Null values are rejected; use nullSafe for nullable writes.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three keys are written even when their values are null, and the writer's serializeNulls
    // setting decides whether the null entries are kept.
    writer.name("status_code")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("generated_time")
    nullableLongAdapter.toJson(writer, value_.generatedTime)
    writer.name("extra")
    nullableExtraAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
