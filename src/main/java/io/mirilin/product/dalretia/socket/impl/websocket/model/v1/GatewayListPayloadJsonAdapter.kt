/*
 * Converts GatewayListPayload to and from a JSON object with keys session_id, status, data and
 * message. fromJson skips unknown keys and records in a bit mask which optional keys appeared.
 * That mask picks either the plain constructor or Kotlin's default-argument constructor.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GatewayListPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GatewayListPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("session_id", "status", "data",
      "message")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  private val nullableWSBaseDataOfNDGatewaysAdapter:
      JsonAdapter<WSBaseData<NDGateways>?> = moshi.adapter(Types.newParameterizedType(WSBaseData::class.java,
      NDGateways::class.java), emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<GatewayListPayload>? = null

  public override fun fromJson(reader: JsonReader): GatewayListPayload {
    var sessionId: String? = null
    var status: Int? = null
    var data: WSBaseData<NDGateways>? = null
    var message: String? = null
    // Bit n stands for constructor parameter n (sessionId 0, status 1, data 2, message 3). A
    // cleared bit means the key was read.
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
          // This clears bit 1 (value 2), so an explicit null status still counts as given.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A null data value fails here, and a missing data key fails after the loop.
          data = nullableWSBaseDataOfNDGatewaysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
              "data", reader)
        }
        3 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff5 is -1 with bits 1 and 3 cleared, meaning both status and message were read.
    if (mask0 == 0xfffffff5.toInt()) {
      // All parameters are present
      return GatewayListPayload(
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          status = status,
          data = data ?: throw Util.missingProperty("data", "data", reader),
          message = message
      )
    } else {
      // Set bits make the default-argument constructor use null. For example, status alone gives
      // 0xfffffffd, so message becomes null. A race between threads only repeats the reflective
      // lookup.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          GatewayListPayload::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, WSBaseData::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          status,
          data ?: throw Util.missingProperty("data", "data", reader),
          message,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GatewayListPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in fixed order, and the writer's serializeNulls setting decides whether
    // null fields appear.
    writer.beginObject()
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("data")
    nullableWSBaseDataOfNDGatewaysAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(GatewayListPayload)"
}
