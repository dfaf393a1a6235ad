/*
 * Serializes NDAecTough3P to a JSON object holding uuid, name, onlineStatus and attributes, and
 * parses such an object back. Each value goes through its own Moshi adapter, created once per
 * adapter instance. Parsing tolerates any key order and unknown keys, and it checks for missing
 * keys only after the object is closed. Serializing writes the four keys in the order listed, and
 * the fixed device model is never written.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

internal class NDAecTough3PJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDAecTough3P>() {
  /**
   * Positions in this list are the numbers selectName returns, so reordering it would swap fields
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * Used for both string fields; the "uuid" label only appears in a failed-lookup message.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(),
      "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter<RTUModbusAttrs>(RTUModbusAttrs::class.java, emptySet(), "attributes")

  /**
   * 34 matches the result exactly: 21 characters of prefix, 12 of class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NDAecTough3P").append(')') }

  override fun fromJson(reader: JsonReader): NDAecTough3P {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws immediately here, while a key given twice keeps whichever value
        // comes last.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips an entire nested structure, not just one token.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The null checks run in argument order, so when several keys are missing, the error names the
    // first of uuid, name, onlineStatus and attributes.
    return NDAecTough3P(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDAecTough3P?) {
    // Rejects null instead of writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("onlineStatus")
    onlineStatusAdapter.toJson(writer, value_.onlineStatus)
    writer.name("attributes")
    rTUModbusAttrsAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
