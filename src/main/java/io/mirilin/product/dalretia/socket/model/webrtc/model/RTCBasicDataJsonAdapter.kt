/*
 * Converts RTCBasicData to and from a JSON object with one required key, command_type, and hands
 * the value itself to Moshi's adapter for RTCCommandType. fromJson scans every key and keeps the
 * last command_type it sees. It builds the object only after leaving the JSON object. toJson
 * writes the same single key.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "EqualsOrHashCode", "RedundantVisibilityModifier", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantSuppression")
public class RTCBasicDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RTCBasicData>() {
  /**
   * A key's position in this list is the index selectName returns, so 0 means command_type and -1
   * means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("command_type")

  private val commandTypeAdapter: JsonAdapter<RTCCommandType> =
      moshi.adapter(RTCCommandType::class.java, emptySet(), "commandType")

  override fun fromJson(reader: JsonReader): RTCBasicData {
    var commandType: RTCCommandType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once with unexpectedNull, which is reported differently from
        // the key being absent.
        0 -> commandType = commandTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("commandType", "command_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so a missing command_type is reported through
    // missingProperty.
    return RTCBasicData(
        commandType = commandType ?: throw Util.missingProperty("commandType", "command_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RTCBasicData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("command_type")
    commandTypeAdapter.toJson(writer, value_.commandType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RTCBasicData").append(')') }
}
