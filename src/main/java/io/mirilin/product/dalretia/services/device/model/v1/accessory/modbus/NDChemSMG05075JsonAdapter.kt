/*
 * Converts NDChemSMG05075 objects to and from JSON objects with the keys uuid, name, onlineStatus
 * and attributes, passing each value to an adapter taken from the Moshi instance at construction.
 * fromJson collects the four values in any order into local variables and builds the object only
 * after the closing brace, so each key must appear with a non-null value. toJson writes the same
 * four keys back in a fixed order. The device model is neither read nor written here.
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

class NDChemSMG05075JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDChemSMG05075>() {
  /**
   * selectName returns indexes 0 to 3 in this key order, so reordering these names means
   * reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

  /**
   * One String adapter serves both uuid and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java,
      emptySet(), "onlineStatus")

  private val tCPModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> = moshi.adapter(TCPModbusAttrs::class.java, emptySet(),
      "attributes")

  override fun toString(): String = AppUtils.prefixWithInt(36, "GeneratedJsonAdapter(NDChemSMG05075)")

  override fun fromJson(reader: JsonReader): NDChemSMG05075 {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: TCPModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the matching option index or -1. An unknown key such as "extra" is
      // skipped together with its whole value, nested objects included. A repeated known key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here at once, which is a different error from an absent
        // key; absence is reported only after endObject.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = tCPModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
      }
    }
    reader.endObject()
    // Each ?: throw fires when its key never appeared, and arguments run in order, so the error
    // names the first absent property.
    return NDChemSMG05075(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDChemSMG05075?) {
    // Without nullSafe() a null value is rejected rather than written as JSON null.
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
