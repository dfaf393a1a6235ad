/*
 * Converts between JSON objects and SimpleWSPayload, mapping the keys type, status, app_id,
 * session_id and message onto the payload's properties. fromJson reads the keys in any order and
 * records which of the two optional properties, status and message, were present in a bit mask. If
 * both were present it calls the plain constructor; otherwise it calls the Kotlin defaults
 * constructor, which it looks up once by reflection and caches in constructorRef. toJson writes
 * all five keys in a fixed order through the same per-type adapters.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class SimpleWSPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SimpleWSPayload>() {
  /**
   * The key order sets the indexes that selectName returns, so the when branches in fromJson must
   * be changed whenever this list changes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "status", "app_id",
      "session_id", "message")

  private val nDWebSocketProtocolAdapter: JsonAdapter<NDWebSocketProtocol> =
      moshi.adapter(NDWebSocketProtocol::class.java, emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  private val gatewayAppAdapter: JsonAdapter<GatewayApp> =
      moshi.adapter(GatewayApp::class.java, emptySet(), "appId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Holds the defaults constructor after its first reflective lookup. It is volatile so other
   * threads see the stored value; if two threads race, the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<SimpleWSPayload>? = null

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(SimpleWSPayload)") }

  override fun fromJson(reader: JsonReader): SimpleWSPayload {
    var type: NDWebSocketProtocol? = null
    var status: Int? = null
    var appId: GatewayApp? = null
    var sessionId: String? = null
    var message: String? = null
    // All 32 bits start set, and a bit is cleared once its parameter is read from JSON. The bit
    // position is the constructor parameter index, so status is bit 1 and message is bit 4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key fails here at once, while a missing key is caught only
          // after the loop.
          type = nDWebSocketProtocolAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        1 -> {
          // An explicit JSON null is accepted and still clears the bit, so the payload gets null
          // rather than any declared default.
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          appId = gatewayAppAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "app_id",
              reader)
        }
        3 -> {
          sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "session_id", reader)
        }
        4 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffed is -1 with bits 1 and 4 cleared, which means both status and message were read.
    // For example, JSON without message leaves mask0 at 0xfffffffd, so the reflective branch runs.
    if (mask0 == 0xffffffed.toInt()) {
      return SimpleWSPayload(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        status = status,
        appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
        message = message
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
      // The parameters are the five properties, then the mask and a marker argument. Every
      // parameter whose mask bit is still set gets its default instead of the value passed in.
      val constructor = localConstructor ?: SimpleWSPayload::class.java.getDeclaredConstructor(
          NDWebSocketProtocol::class.java,
          Int::class.javaObjectType,
          GatewayApp::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        constructorRef = it
      }
      // The required keys are checked here as well, so a missing type, app_id or session_id raises
      // missingProperty on both branches.
      return constructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        status,
        appId ?: throw Util.missingProperty("appId", "app_id", reader),
        sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
        message,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SimpleWSPayload?) {
    // Null payloads are refused; callers must wrap this adapter with nullSafe to write a null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nDWebSocketProtocolAdapter.toJson(writer, value_.type)
    writer.name("status")
    // Whether a null status or message is written, or dropped together with its key, depends on
    // the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("app_id")
    gatewayAppAdapter.toJson(writer, value_.appId)
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
