/*
 * Reads and writes LteData as a JSON object with one optional "rssi" key. It tracks which
 * constructor parameters were supplied, so absent ones can take their Kotlin defaults.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LteDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LteData>() {
  @Volatile
  private var constructorRef: Constructor<LteData>? = null
  private val options: JsonReader.Options = JsonReader.Options.of("rssi")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rssi")

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(LteData)") }

  override fun fromJson(reader: JsonReader): LteData {
    var rssi: Int? = null
    // Bit 0 is cleared once "rssi" has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rssi = nullableIntAdapter.fromJson(reader)
          // Clearing bit 0 leaves every bit of the mask set except the one for rssi.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When "rssi" was present the mask equals 0xfffffffe, and the primary constructor is used
    // directly, even if the value was JSON null.
    if (mask0 == 0xfffffffe.toInt()) {
      return LteData(
          rssi = rssi
      )
    }
    // Missing properties fall back to the defaults through the synthetic constructor
    val localConstructor: Constructor<LteData> = this.constructorRef
        ?: LteData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Here rssi was absent and mask0 is still -1. The set bit tells the defaults constructor to
    // substitute the declared default for rssi, and the trailing null fills the marker slot.
    return localConstructor.newInstance(rssi, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: LteData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rssi")
    nullableIntAdapter.toJson(writer, value_.rssi)
    writer.endObject()
  }
}
