/*
 * Maps NDAECTrinergy to and from a JSON object with four keys, uuid, name, onlineStatus and
 * attributes, all of them required. No model key is read or written, because the class supplies
 * AEC_TRINERGY itself. This means the caller must already know to decode into this class. fromJson
 * fills local nullables in a loop over the keys and checks for absent keys only after the object
 * ends. toJson writes the four keys back in the same order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDAECTrinergyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDAECTrinergy>() {
  /**
   * The order gives the indices 0 to 3 used by the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * Shared by uuid and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

  /**
   * 35 = 21 prefix characters + 13 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("NDAECTrinergy").append(')')
  }

  override fun fromJson(reader: JsonReader): NDAECTrinergy {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A known key that appears more than once keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        }
        3 -> {
          // The nested attributes object is decoded entirely by its own adapter before the loop
          // moves on to the next key.
          attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attributes", "attributes", reader)
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only here, after endObject, and in argument order, so a missing
    // uuid is reported even when other keys are missing too.
    return NDAECTrinergy(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDAECTrinergy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // onlineStatus and attributes are written through their own adapters, and uuid and name
    // through the shared String adapter.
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
