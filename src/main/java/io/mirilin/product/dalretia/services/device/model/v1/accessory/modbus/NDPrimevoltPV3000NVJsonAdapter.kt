/*
 * Turns NDPrimevoltPV3000NV into a JSON object of uuid, name, onlineStatus and attributes, and
 * reads it back from those same four keys. The model is neither read nor written, because the
 * constructor fixes it. A model key in the input is therefore skipped like any unknown name.
 * fromJson keeps each value in a local while it walks the object and constructs the device once
 * after endObject. Nested values go through the OnlineStatus and RTUModbusAttrs adapters obtained
 * from Moshi.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDPrimevoltPV3000NVJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDPrimevoltPV3000NV>() {
  /**
   * The index of each name here is what fromJson switches on, so a change in order has to be
   * mirrored in the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<OnlineStatus> = moshi.adapter(OnlineStatus::class.java, emptySet(),
      "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> = moshi.adapter(RTUModbusAttrs::class.java, emptySet(),
      "attributes")

  override fun toString(): String = "GeneratedJsonAdapter(NDPrimevoltPV3000NV)"

  override fun fromJson(reader: JsonReader): NDPrimevoltPV3000NV {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus",
            reader)
        // Every field is required. A JSON null throws right here inside the loop, whereas a key
        // that never appears throws only when the constructor arguments are checked below.
        3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDPrimevoltPV3000NV(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  /**
   * Passing null throws instead of producing JSON null, so callers that may hold null need the
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: NDPrimevoltPV3000NV?) {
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
    // The nested attributes object is written by the RTUModbusAttrs adapter, which defines its
    // shape.
    rTUModbusAttrsAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
