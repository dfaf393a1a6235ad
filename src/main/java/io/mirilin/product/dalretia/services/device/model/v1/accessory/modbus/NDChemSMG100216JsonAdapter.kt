/*
 * Reads and writes NDChemSMG100216 as a flat JSON object whose uuid, name, onlineStatus and
 * attributes values are handled by String, NDDevice.OnlineStatus and TCPModbusAttrs adapters from
 * Moshi. fromJson fills nullable locals while walking the keys, then checks that all four were set
 * before calling the constructor. toJson emits the keys in declaration order. The model constant
 * that NDChemSMG100216 passes to its parent has no key here, so the constructor restores it on
 * every read.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import app.util.AppUtils

class NDChemSMG100216JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDChemSMG100216>() {
  /**
   * Positions matter: "uuid" is 0, "name" 1, "onlineStatus" 2 and "attributes" 3, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java,
      emptySet(), "onlineStatus")

  private val tCPModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> = moshi.adapter(TCPModbusAttrs::class.java, emptySet(),
      "attributes")

  override fun toString(): String = AppUtils.prefixWithInt(37, "GeneratedJsonAdapter(NDChemSMG100216)")

  override fun fromJson(reader: JsonReader): NDChemSMG100216 {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: TCPModbusAttrs? = null
    reader.beginObject()
    // For input such as {"name":"n","uuid":"u","x":[1,2],...}, the loop sets name through index 1,
    // then uuid through index 0, and skips "x" and its array through the -1 branch.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A present key with a null value fails immediately instead of falling back to a default.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = tCPModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
      }
    }
    reader.endObject()
    // This runs only after endObject, so a missing key is reported once the whole object has been
    // consumed.
    return NDChemSMG100216(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDChemSMG100216?) {
    // The parameter is nullable only to match JsonAdapter; a null throws here rather than being
    // written as null.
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
