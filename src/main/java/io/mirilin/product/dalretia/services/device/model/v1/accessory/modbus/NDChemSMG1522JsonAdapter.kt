/*
 * Maps NDChemSMG1522 to JSON and back using four keys, with attributes handled by an
 * RTUModbusAttrs adapter. Reading accepts the keys in any order and ignores unknown ones. It
 * throws a Moshi error for any null or absent key, so the object is created only when all four
 * values are present. Writing always produces the keys in the order uuid, name, onlineStatus,
 * attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import app.util.AppUtils

class NDChemSMG1522JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDChemSMG1522>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java,
      emptySet(), "onlineStatus")

  /**
   * The attributes value must be RTUModbusAttrs because that is the parameter type of the
   * NDChemSMG1522 constructor.
   */
  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> = moshi.adapter(RTUModbusAttrs::class.java, emptySet(),
      "attributes")

  override fun toString(): String = AppUtils.prefixWithInt(35, "GeneratedJsonAdapter(NDChemSMG1522)")

  override fun fromJson(reader: JsonReader): NDChemSMG1522 {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    // The loop ends at the object's closing brace. If a key appears twice, such as two "name"
    // entries, the second value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both skip calls are needed to discard the unrecognised key and its value, so the
          // reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        // The nested attributes object is parsed entirely by the RTUModbusAttrs adapter, and that
        // adapter also raises its own errors.
        3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
      }
    }
    reader.endObject()
    // Arguments are checked in order, so when both uuid and name are absent the error names uuid.
    return NDChemSMG1522(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDChemSMG1522?) {
    // Callers that pass nullable values should wrap this adapter with nullSafe().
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
