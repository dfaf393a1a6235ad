/*
 * Reads and writes NDChundeCmp5pFW as a flat JSON object with the keys uuid, name, onlineStatus
 * and attributes. fromJson accepts the keys in any order and puts each one into a nullable local.
 * It skips keys it does not know, and it builds the object only after the closing brace, once all
 * four keys are set. toJson writes the same four keys in a fixed order. String, OnlineStatus and
 * RTUModbusAttrs values are passed to adapters that are obtained from the Moshi instance when this
 * adapter is constructed.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

public class NDChundeCmp5pFWJsonAdapter(moshi: Moshi) : JsonAdapter<NDChundeCmp5pFW>() {
  /**
   * The position of each name here is the number selectName returns, so the when branches 0 to 3
   * in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * One String adapter serves both uuid and name; the "uuid" argument only labels the field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

  public override fun toString(): String = "GeneratedJsonAdapter(NDChundeCmp5pFW)"

  public override fun fromJson(reader: JsonReader): NDChundeCmp5pFW {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value, so {"name":"a","name":"b"} gives
      // name b.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent key is reported
        // later by missingProperty.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in constructor order, so input that lacks both name and attributes reports
    // name.
    return NDChundeCmp5pFW(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NDChundeCmp5pFW?) {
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
