/*
 * Maps NDNittoKogyoSafalinkOne to and from JSON with four required keys: uuid, name, onlineStatus
 * and attributes. fromJson stores each field in a nullable local when its key turns up, in
 * whatever order the input uses. Only after the object is closed does it build the device, and it
 * fails if any local is still null. toJson writes the keys in the order they are declared.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs

class NDNittoKogyoSafalinkOneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDNittoKogyoSafalinkOne>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * This one String adapter handles both uuid and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  /**
   * The attributes here are TCPModbusAttrs, not RTUModbusAttrs, but the JSON key is still
   * attributes.
   */
  private val tCPModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> =
      moshi.adapter(TCPModbusAttrs::class.java, emptySet(), "attributes")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(NDNittoKogyoSafalinkOne)")
  }

  override fun fromJson(reader: JsonReader): NDNittoKogyoSafalinkOne {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: TCPModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For input {"name":"a","extra":1}, name is set and extra is skipped. Construction then
      // throws missingProperty for uuid, the first unset field it checks.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = tCPModbusAttrsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The device model is never read from JSON; the constructor fills it in.
    return NDNittoKogyoSafalinkOne(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDNittoKogyoSafalinkOne?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written as uuid, name, onlineStatus and then attributes, no matter what order they
    // were read in.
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
