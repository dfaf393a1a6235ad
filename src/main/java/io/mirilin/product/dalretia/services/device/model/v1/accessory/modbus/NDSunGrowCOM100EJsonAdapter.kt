/*
 * Converts NDSunGrowCOM100E to and from a JSON object with uuid, name, onlineStatus and
 * attributes. The delegate adapters come from Moshi once, at construction. fromJson collects keys
 * in any order into locals and builds the device after endObject, and toJson writes the four keys
 * in a fixed order. All four fields are required and non-null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs

class NDSunGrowCOM100EJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDSunGrowCOM100E>() {
  /**
   * selectName returns a name's position in this list, from 0 for uuid to 3 for attributes, and
   * these positions must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  /**
   * The nested attributes object is read and written by whatever adapter Moshi supplies for
   * TCPModbusAttrs.
   */
  private val tCPModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> =
      moshi.adapter(TCPModbusAttrs::class.java, emptySet(), "attributes")

  /**
   * 38 is the exact length of the result: 21 for the prefix, 16 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NDSunGrowCOM100E").append(')') }

  override fun fromJson(reader: JsonReader): NDSunGrowCOM100E {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: TCPModbusAttrs? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                reader)
        }
        1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        2 -> {
            onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        }
        3 -> {
            // An explicit null for attributes fails here and is never stored.
            attributes = tCPModbusAttrsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("attributes", "attributes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are dropped along with their whole value, nested or not, so extra keys
          // never make the parse fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only after the object is fully read, with checks in uuid, name,
    // onlineStatus, attributes order.
    return NDSunGrowCOM100E(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
            reader)
    )
    }

  override fun toJson(writer: JsonWriter, value_: NDSunGrowCOM100E?) {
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
    tCPModbusAttrsAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
