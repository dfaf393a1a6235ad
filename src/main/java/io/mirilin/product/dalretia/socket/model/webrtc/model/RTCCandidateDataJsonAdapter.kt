/*
 * Converts RTCCandidateData to and from JSON with the keys command_type, room_id, id, label and
 * candidate. One String adapter serves room_id, id and candidate, and an Int adapter serves label.
 * fromJson reads keys in any order, lets a repeated key overwrite the earlier value and skips
 * unknown keys. It then picks a constructor by whether command_type was present. toJson always
 * writes all five keys.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "EqualsOrHashCode", "RedundantVisibilityModifier", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantSuppression")
public class RTCCandidateDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RTCCandidateData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("command_type",
      "room_id", "id", "label", "candidate")

  private val commandTypeAdapter: JsonAdapter<RTCCommandType> =
      moshi.adapter(RTCCommandType::class.java, emptySet(), "commandType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  /**
   * Built from the primitive int type to match the non-null Int label.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "label")

  @Volatile
  private var constructorRef: Constructor<RTCCandidateData>? = null

  override fun fromJson(reader: JsonReader): RTCCandidateData {
    // Only bit 0, command_type, has a default, and a set bit tells the defaults constructor to use
    // it.
    var mask0 = -1
    var commandType: RTCCommandType? = null
    var roomId: String? = null
    var id: String? = null
    var label: Int? = null
    var candidate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          commandType = commandTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("commandType", "command_type", reader)
          // The bit is cleared only after a non-null value is stored, which is what lets the cast
          // below hold.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> roomId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("roomId", "room_id", reader)
        2 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        3 -> label = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("label", "label", reader)
        4 -> candidate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("candidate", "candidate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // The defaulted command type was read, so the primary constructor can be used.
      return RTCCandidateData(
          commandType = commandType as RTCCommandType,
          roomId = roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          label = label ?: throw Util.missingProperty("label", "label", reader),
          candidate = candidate ?: throw Util.missingProperty("candidate", "candidate", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val constructorRef = this.constructorRef ?:
          RTCCandidateData::class.java.getDeclaredConstructor(RTCCommandType::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // Each required field is checked before the reflective call, so a missing one gives
      // missingProperty with both names instead of failing inside newInstance.
      roomId
          ?: throw Util.missingProperty("roomId", "room_id", reader)

      id
          ?: throw Util.missingProperty("id", "id", reader)

      label
          ?: throw Util.missingProperty("label", "label", reader)

      candidate
          ?: throw Util.missingProperty("candidate", "candidate", reader)

      // Example: JSON without command_type keeps mask0 at -1, so bit 0 is set. The null
      // commandType passed here is then replaced by RTCCommandType.CANDIDATE, and the trailing
      // null fills the marker parameter.
      return constructorRef.newInstance(
          commandType,
          roomId,
          id,
          label,
          candidate,
          mask0,
          null
      )
    }
  }

  /**
   * commandType is written even when it equals its default, so the output always contains
   * command_type.
   */
  override fun toJson(writer: JsonWriter, value_: RTCCandidateData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("command_type")
    commandTypeAdapter.toJson(writer, value_.commandType)
    writer.name("room_id")
    stringAdapter.toJson(writer, value_.roomId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("label")
    intAdapter.toJson(writer, value_.label)
    writer.name("candidate")
    stringAdapter.toJson(writer, value_.candidate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RTCCandidateData").append(')') }
}
