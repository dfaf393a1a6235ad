/*
 * Serializes NDDCboxMA5 as a JSON object with four required keys and parses it back. The reader
 * collects uuid, name, onlineStatus and attributes into nullable locals. It ignores any extra key,
 * and it rejects both a JSON null and a missing key for any of the four. After the object closes,
 * the device is constructed from those locals. The writer emits the same four keys in a fixed
 * order through the shared String, OnlineStatus and RTUModbusAttrs adapters that Moshi supplies at
 * construction.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

public class NDDCboxMA5JsonAdapter(moshi: Moshi) : JsonAdapter<NDDCboxMA5>() {
  /**
   * The order of these names fixes the indices 0 to 3 that fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

  public override fun toString(): String = "GeneratedJsonAdapter(NDDCboxMA5)"

  public override fun fromJson(reader: JsonReader): NDDCboxMA5 {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1, and a repeated known key overwrites its local with the later
      // value.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        // An attributes value that is present but null throws here with unexpectedNull; it does
        // not reach the missingProperty check.
        3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed so that the reader moves past the whole name and value pair
          // before hasNext runs again.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are missing, only the first unset one in the order uuid, name, onlineStatus,
    // attributes is reported.
    return NDDCboxMA5(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NDDCboxMA5?) {
    // Writing a null device throws NullPointerException; wrapping the adapter with nullSafe()
    // writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("onlineStatus")
    onlineStatusAdapter.toJson(writer, value.onlineStatus)
    writer.name("attributes")
    rTUModbusAttrsAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
