/*
 * Serialises NDChemSMG1530 through a streaming JsonReader and JsonWriter. fromJson collects uuid,
 * name, onlineStatus and RTU attributes from an object, then builds the device once the object is
 * closed. toJson writes those four values out under the same keys. Nested values go to adapters
 * fetched once from Moshi in the constructor and reused on every call. Reading fails if any key is
 * null or left out, and it drops extra keys.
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

class NDChemSMG1530JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDChemSMG1530>() {
  /**
   * Options holds the names in prepared form, so selectName can match a key against them directly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java,
      emptySet(), "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> = moshi.adapter(RTUModbusAttrs::class.java, emptySet(),
      "attributes")

  override fun toString(): String = AppUtils.prefixWithInt(35, "GeneratedJsonAdapter(NDChemSMG1530)")

  override fun fromJson(reader: JsonReader): NDChemSMG1530 {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    // Fails if the next token is not the start of an object, for example when the JSON holds an
    // array or a string at this point.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An absent uuid and "uuid": null fail differently: this line catches the null, and the
        // constructor call below catches the absence.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
      }
    }
    reader.endObject()
    // All four locals are non-null past this point only because each ?: throws otherwise.
    return NDChemSMG1530(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDChemSMG1530?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys come out in this fixed order whatever order they had in the JSON that was read.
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
