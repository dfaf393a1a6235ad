/*
 * Reads and writes StatusPayload as a JSON object with the keys type, app_id, session_id and data;
 * there is no status key. fromJson tracks the three properties that have defaults in a bit mask.
 * It builds the payload directly only when all three were present, and otherwise goes through the
 * cached reflective defaults constructor. toJson emits the four keys in a fixed order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class StatusPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatusPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "app_id", "session_id",
      "data")

  private val nDWebSocketProtocolAdapter: JsonAdapter<NDWebSocketProtocol> =
      moshi.adapter(NDWebSocketProtocol::class.java, emptySet(), "type")

  private val gatewayAppAdapter: JsonAdapter<GatewayApp> =
      moshi.adapter(GatewayApp::class.java, emptySet(), "appId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  /**
   * Requests an adapter for WSDeviceData<out Any>, matching the star-projected property type.
   */
  private val nullableWSDeviceDataOfNullableAnyAdapter: JsonAdapter<WSDeviceData<*>?> =
      moshi.adapter(Types.newParameterizedType(WSDeviceData::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<StatusPayload>? = null

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(StatusPayload)") }

  override fun fromJson(reader: JsonReader): StatusPayload {
    var type: NDWebSocketProtocol? = null
    var appId: GatewayApp? = null
    var sessionId: String? = null
    var data: WSDeviceData<*>? = null
    // Bits 0, 1 and 3 belong to type, appId and data, and each is cleared once its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nDWebSocketProtocolAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          appId = gatewayAppAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "app_id",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // session_id has no mask bit because it has no default; only its presence is checked,
          // after the loop.
          sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "session_id", reader)
        }
        3 -> {
          // A JSON null for data stays null and still counts as present.
          data = nullableWSDeviceDataOfNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff4 has bits 0, 1 and 3 cleared, so this branch runs only when all three keys with
    // defaults appeared. The casts cannot fail, because each bit is cleared only after a non-null
    // value has been stored.
    if (mask0 == 0xfffffff4.toInt()) {
      return StatusPayload(
        type = type as NDWebSocketProtocol,
        appId = appId as GatewayApp,
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
        data = data
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
      // For example, {"session_id":"s"} leaves mask0 at -1. Nulls are then passed for type, appId
      // and data, and the defaults PUBLISH, STATUS_MGMT and null are used instead.
      val constructor = localConstructor ?: StatusPayload::class.java.getDeclaredConstructor(
          NDWebSocketProtocol::class.java,
          GatewayApp::class.java,
          String::class.java,
          WSDeviceData::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        constructorRef = it
      }
      return constructor.newInstance(
        type,
        appId,
        sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
        data,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: StatusPayload?) {
    // Writing a null payload throws; wrap the adapter with nullSafe for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nDWebSocketProtocolAdapter.toJson(writer, value_.type)
    writer.name("app_id")
    gatewayAppAdapter.toJson(writer, value_.appId)
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("data")
    nullableWSDeviceDataOfNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
