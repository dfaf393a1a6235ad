/*
 * Converts NDT2MSSmaMeTypeSM to and from a JSON object with uuid, name, onlineStatus and
 * attributes. fromJson reads fields in any order, skips unknown keys and builds the device once
 * endObject has run. toJson writes the four keys in a fixed order. Every field is required, and an
 * explicit null is rejected as soon as it is read.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDT2MSSmaMeTypeSMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDT2MSSmaMeTypeSM>() {
  /**
   * selectName maps a name to its position here, from 0 for uuid to 3 for attributes, which the
   * when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  /**
   * The nested attributes object is handled by whatever adapter Moshi supplies for RTUModbusAttrs.
   */
  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

  /**
   * 39 is the exact length of the result: 21 for the prefix, 17 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NDT2MSSmaMeTypeSM").append(')') }

  override fun fromJson(reader: JsonReader): NDT2MSSmaMeTypeSM {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null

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
            // Unlike the dashboard info field, attributes may not be null here, so a null value
            // stops the parse at once.
            attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("attributes", "attributes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is needed before skipValue, since selectName does not consume a name it fails
          // to match.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value; a missing one throws here, checked in uuid, name,
    // onlineStatus, attributes order.
    return NDT2MSSmaMeTypeSM(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
            reader)
    )
    }

  override fun toJson(writer: JsonWriter, value_: NDT2MSSmaMeTypeSM?) {
    // Called directly with null, this throws; the message points callers to nullSafe() for
    // nullable values.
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
