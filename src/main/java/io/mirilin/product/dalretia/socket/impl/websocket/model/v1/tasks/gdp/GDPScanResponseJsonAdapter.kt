/*
 * Reads and writes GDPScanResponse as JSON with keys session_id, status and message. session_id is
 * required and may not be null. status and message are optional and nullable, and each has a bit
 * in a mask that records whether its key appeared. If both appeared, the direct constructor is
 * used. Otherwise a cached reflective default-argument constructor receives the mask and fills in
 * the missing defaults.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GDPScanResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GDPScanResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("session_id", "status",
      "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<GDPScanResponse>? = null

  override fun fromJson(reader: JsonReader): GDPScanResponse {
    var sessionId: String? = null
    var status: Int? = null
    var message: String? = null
    // Bit 1 tracks status and bit 2 tracks message. A bit still set tells the default constructor
    // to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "session_id", reader)
        }
        1 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2 records message as supplied, even if the JSON held null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys seen: -1 and 0xfffffffd and 0xfffffffb gives 0xfffffff9, so the plain constructor
    // runs. With only status, the mask is 0xfffffffd and the reflective path uses message's
    // default.
    return if (mask0 == 0xfffffff9.toInt()) {
      GDPScanResponse(
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          status = status,
          message = message
      )
    } else {
      // The parameter list mirrors the constructor (String, Integer, String), then the int mask
      // and the marker. It is looked up once and kept in constructorRef.
      val localConstructor: Constructor<GDPScanResponse> = this.constructorRef ?:
          GDPScanResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          status,
          message,
          mask0,
          null
      )
    }
  }

  /**
   * Only session_id, status and message are emitted. The fixed type and app id set by the
   * constructor are not written.
   */
  override fun toJson(writer: JsonWriter, value_: GDPScanResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GDPScanResponse").append(')') }
}
