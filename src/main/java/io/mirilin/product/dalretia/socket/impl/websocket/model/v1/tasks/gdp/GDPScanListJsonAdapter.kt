/*
 * Maps GDPScanList to JSON with keys session_id and data. session_id must be present and non-null,
 * while data may be null or absent. fromJson records in a bit mask whether data was seen. It then
 * picks either the plain constructor or a reflective one that applies Kotlin's default for data.
 * toJson writes only these two keys.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GDPScanListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GDPScanList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("session_id", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  private val nullableGDPScanResultOfNullableAnyAdapter: JsonAdapter<GDPScanResult<Any?>?> =
      moshi.adapter(Types.newParameterizedType(GDPScanResult::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<GDPScanList>? = null

  override fun fromJson(reader: JsonReader): GDPScanList {
    var sessionId: String? = null
    var data: GDPScanResult<Any?>? = null
    // All bits start set, which means "use the default". Bit 1 stands for data and is cleared once
    // its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "session_id", reader)
        }
        1 -> {
          data = nullableGDPScanResultOfNullableAnyAdapter.fromJson(reader)
          // -1 and 0xfffffffd gives 0xfffffffd, marking data as supplied even when its JSON value
          // is null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffd only when data appeared. Bit 0 for sessionId is never cleared,
    // because that parameter has no default.
    return if (mask0 == 0xfffffffd.toInt()) {
      GDPScanList(
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          data = data
      )
    } else {
      // The default-argument constructor takes the mask as a trailing int plus a marker. It is
      // cached in constructorRef after the first lookup.
      val localConstructor: Constructor<GDPScanList> = this.constructorRef ?:
          GDPScanList::class.java.getDeclaredConstructor(String::class.java,
          GDPScanResult::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      localConstructor.newInstance(
          sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GDPScanList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("data")
    nullableGDPScanResultOfNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GDPScanList").append(')') }
}
