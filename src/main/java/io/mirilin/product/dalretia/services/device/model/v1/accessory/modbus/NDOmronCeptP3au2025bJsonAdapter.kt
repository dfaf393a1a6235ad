/*
 * Converts an NDOmronCeptP3au2025b to and from a JSON object with the keys uuid, name,
 * onlineStatus and attributes, handing each value to an adapter taken from the Moshi instance
 * passed in. fromJson holds the values in local variables while the keys arrive in any order, and
 * builds the object only after the closing brace has been read. toJson writes the same four keys
 * in a fixed order. No model key is read or written.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDOmronCeptP3au2025bJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDOmronCeptP3au2025b>() {
  /**
   * selectName returns a key's position in this list, so positions 0 to 3 must stay matched to the
   * when branches in fromJson; reordering the names would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

  /**
   * The capacity is the exact length of the text: a 21-character prefix, 20 characters of class
   * name and one closing parenthesis make 42.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NDOmronCeptP3au2025b").append(')')
  }

  override fun fromJson(reader: JsonReader): NDOmronCeptP3au2025b {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the four keys throws at once through unexpectedNull,
        // instead of falling through to the missing-key check at the end.
        0 -> uuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value. A key that never appears leaves its variable
    // null, and missingProperty then throws, so all four keys are required.
    return NDOmronCeptP3au2025b(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDOmronCeptP3au2025b?) {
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
