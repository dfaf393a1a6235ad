/*
 * Converts WSBaseData<T> to and from JSON, choosing T's adapter at construction from the single
 * type passed in types. The status and time fields use fixed nullable adapters, while extra goes
 * to whatever adapter Moshi returns for types[0]. fromJson always returns a WSBaseData itself,
 * never a subclass.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class WSBaseDataJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<WSBaseData<T>>() {
  init {
    // types carries the actual argument for T, so it must have exactly one entry; for
    // WSBaseData<String> it holds String. Any other length fails with IllegalArgumentException.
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

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "extra")

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(WSBaseData)") }

  override fun fromJson(reader: JsonReader): WSBaseData<T> {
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
          // An absent extra key leaves extra null, and an explicit JSON null gives the same
          // result.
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
    // The cast to T is unchecked at runtime, so it only restores the static type.
    return WSBaseData(
      statusCode = statusCode,
      generatedTime = generatedTime,
      extra = extra as T
    )
  }

  override fun toJson(writer: JsonWriter, value_: WSBaseData<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("generated_time")
    nullableLongAdapter.toJson(writer, value_.generatedTime)
    writer.name("extra")
    // Whether a null extra is written depends on the writer's serializeNulls setting.
    nullableTNullableAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
