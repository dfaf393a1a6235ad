/*
 * Reads and writes the OfflineExtra payload as a JSON object through Moshi. Each value goes
 * through a string, nullable Int or nullable Long adapter that the constructor fetches once.
 * fromJson matches keys against a fixed option list, demands a non-null uuid, and records in a
 * bitmask which of the four nullable fields arrived. When all four arrived it calls the plain
 * constructor. Otherwise it calls Kotlin's defaults constructor by reflection, passing the mask,
 * and caches that Constructor in constructorRef for later reads. toJson writes the same five keys
 * in a fixed order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus.EchonetLiteDeviceOffline.OfflineExtra
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EchonetLiteDeviceOffline_OfflineExtraJsonAdapter : JsonAdapter<EchonetLiteDeviceOffline.OfflineExtra> {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val nullableIntAdapter: JsonAdapter<Int?>

  private val nullableLongAdapter: JsonAdapter<Long?>

  @Volatile
  private var constructorRef: Constructor<OfflineExtra>? = null

  public constructor(moshi: Moshi) {
    // Key order here fixes the indices 0 to 4 that fromJson switches on. Reordering the keys
    // without reordering the branches would assign values to the wrong fields.
    this.options = JsonReader.Options.of("uuid", "ed", "rssi", "error_code", "last_read_time")
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "uuid")
    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "ed")
    this.nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "lastReadTime")
  }

  public override fun toString(): String {
    return StringBuilder(59).append("GeneratedJsonAdapter(EchonetLiteDeviceOffline.OfflineExtra)").toString()
  }

  public override fun fromJson(reader: JsonReader): OfflineExtra {
    var uuid: String? = null
    var ed: Int? = null
    var rssi: Int? = null
    var errorCode: Int? = null
    var lastReadTime: Long? = null
    // Each optional property that is read clears its bit; -31 means all of them were present.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the message do
          // not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          // An explicit null uuid fails here, while an absent uuid is only caught after the whole
          // object has been read.
          if (uuid == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
        }
        1 -> {
          ed = nullableIntAdapter.fromJson(reader)
          // Each optional key clears one bit: ed bit 1, rssi bit 2, error_code bit 3,
          // last_read_time bit 4. With only ed and rssi read, the mask goes from -1 to -7, and the
          // still-set bits 3 and 4 make the defaults constructor use defaults for errorCode and
          // lastReadTime.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rssi = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          errorCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          lastReadTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // This branch skips reflection entirely when every optional key appeared in the object.
    if (mask0 == 0xffffffe1.toInt()) {
      if (uuid == null) {
        throw Util.missingProperty("uuid", "uuid", reader)
      }
      val instance: OfflineExtra = OfflineExtra(uuid, ed, rssi, errorCode, lastReadTime)
      return instance
    } else {
      // Missing optional properties go through the synthetic defaults constructor.
      val localConstructor: Constructor<OfflineExtra> = this.constructorRef ?: OfflineExtra::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Long::class.javaObjectType,
          Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // uuid is checked only after the constructor lookup, so a read with a missing uuid still
      // fills constructorRef before it throws.
      if (uuid == null) {
        throw Util.missingProperty("uuid", "uuid", reader)
      }
      // The last two arguments are the bitmask and a null for the marker parameter, which only
      // distinguishes the synthetic constructor's signature.
      val localInstance: OfflineExtra = localConstructor.newInstance(uuid, ed, rssi, errorCode, lastReadTime, mask0, null)
      return localInstance
    }
  }

  /**
   * A null value throws instead of writing JSON null. All five keys are written every time, and
   * whether null fields appear in the output is left to the writer's null handling.
   */
  public override fun toJson(writer: JsonWriter, value_: OfflineExtra?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("ed")
    nullableIntAdapter.toJson(writer, value_.ed)
    writer.name("rssi")
    nullableIntAdapter.toJson(writer, value_.rssi)
    writer.name("error_code")
    nullableIntAdapter.toJson(writer, value_.errorCode)
    writer.name("last_read_time")
    nullableLongAdapter.toJson(writer, value_.lastReadTime)
    writer.endObject()
  }
}
