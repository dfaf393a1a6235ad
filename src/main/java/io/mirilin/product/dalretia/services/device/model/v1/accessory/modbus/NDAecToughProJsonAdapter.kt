/*
 * Maps NDAecToughPro to and from a JSON object with the keys uuid, name, onlineStatus and
 * attributes, delegating each value to a Moshi adapter looked up in the constructor. fromJson
 * gathers values in any order, discards unknown keys and builds the object once the object has
 * closed. toJson writes the four keys in a fixed order and writes no model key, since the class
 * fixes its own model.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

internal class NDAecToughProJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDAecToughPro>() {
  /**
   * fromJson's branches 0 to 3 depend on the key order in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * The same adapter reads and writes uuid and name; "uuid" is only a label for lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(),
      "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter<RTUModbusAttrs>(RTUModbusAttrs::class.java, emptySet(), "attributes")

  /**
   * 35 equals the full length: a 21-character prefix, the 13-character class name and the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("NDAecToughPro").append(')') }

  override fun fromJson(reader: JsonReader): NDAecToughPro {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is an error even though the local is nullable, and a duplicate key
        // overwrites the earlier value.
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
          // Consumes the unknown key's whole value, including any nested content.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here; for example, an empty object {} throws for uuid.
    return NDAecToughPro(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDAecToughPro?) {
    // A null value throws, since this adapter never writes JSON null.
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
