/*
 * Converts RTCBasic to and from JSON with the keys type, status, session_id and data, each handled
 * by its own Moshi adapter. The app field is never read or written, because RTCBasic's constructor
 * always sets GatewayApp.CAM. fromJson records which optional keys appeared in a bit mask. It uses
 * that mask to choose between the plain constructor and a cached reflective defaults constructor.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "EqualsOrHashCode", "RedundantVisibilityModifier", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantSuppression")
public class RTCBasicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RTCBasic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "status",
      "session_id", "data")

  private val typeAdapter: JsonAdapter<NDWebSocketProtocol> =
      moshi.adapter(NDWebSocketProtocol::class.java, emptySet(), "type")

  private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "status")

  private val sessionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val dataAdapter: JsonAdapter<RTCBasicData?> =
      moshi.adapter(RTCBasicData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<RTCBasic>? = null

  override fun fromJson(reader: JsonReader): RTCBasic {
    // -1 has every bit set, and a set bit means the parameter takes its default: bit 1 is status
    // and bit 3 is data.
    var mask0 = -1
    var type: NDWebSocketProtocol? = null
    var status: Int? = null
    var sessionId: String? = null
    var data: RTCBasicData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        1 -> {
          status = statusAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, because the key was present and
          // its null is kept as read.
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> sessionId = sessionIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sessionId", "session_id", reader)
        3 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff5 is -1 with bits 1 and 3 cleared, so this branch runs only when both the status
    // and data keys were read.
    if (mask0 == 0xfffffff5.toInt()) {
      return RTCBasic(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          status = status,
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          data = data
      )
    } else {
      // Example: JSON with data but no status leaves mask0 at 0xfffffff7, so bit 1 is still set
      // and the defaults constructor supplies status's default of null.
      val constructorRef = this.constructorRef ?:
          RTCBasic::class.java.getDeclaredConstructor(NDWebSocketProtocol::class.java,
          Int::class.javaObjectType, String::class.java, RTCBasicData::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null fill the extra Int and DEFAULT_CONSTRUCTOR_MARKER parameters
      // named in the lookup above.
      return constructorRef.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          status,
          sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RTCBasic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    // All four keys are always written; a null status or data is passed to its adapter rather than
    // left out.
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("session_id")
    sessionIdAdapter.toJson(writer, value_.sessionId)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RTCBasic").append(')') }
}
