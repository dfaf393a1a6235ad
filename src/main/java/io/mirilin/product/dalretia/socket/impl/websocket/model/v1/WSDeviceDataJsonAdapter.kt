/*
 * Reads and writes WSDeviceData<T> as a JSON object with the keys status_code, generated_time and
 * extra. It picks the adapter for extra from the one type argument passed in types. All three
 * fields are nullable and have no defaults, so fromJson builds the object directly after the loop,
 * always as a plain WSDeviceData.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class WSDeviceDataJsonAdapter<T : Extra?>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<WSDeviceData<T>>() {
  init {
    // types must hold exactly one entry, the argument for T; any other length fails with
    // IllegalArgumentException.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status_code", "generated_time",
      "extra")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "generatedTime")

  /**
   * Moshi resolves the adapter for types[0] once, when this adapter is built, and it is reused for
   * every read and write.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "extra")

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(WSDeviceData)") }

  override fun fromJson(reader: JsonReader): WSDeviceData<T> {
    var statusCode: Int? = null
    var generatedTime: Long? = null
    var extra: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          statusCode = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          generatedTime = nullableLongAdapter.fromJson(reader)
        }
        2 -> {
          // A missing or null extra leaves extra null, which the nullable parent type allows.
          extra = nullableTNullableAnyAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WSDeviceData(
      statusCode = statusCode,
      generatedTime = generatedTime,
      extra = extra as T
    )
  }

  override fun toJson(writer: JsonWriter, value_: WSDeviceData<T>?) {
    // Writing a null WSDeviceData throws; wrap the adapter with nullSafe instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("generated_time")
    nullableLongAdapter.toJson(writer, value_.generatedTime)
    writer.name("extra")
    nullableTNullableAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
