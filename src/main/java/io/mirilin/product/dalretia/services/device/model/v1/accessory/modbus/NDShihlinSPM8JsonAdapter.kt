/*
 * Maps NDShihlinSPM8 to and from JSON. The four keys are uuid, name, onlineStatus and attributes,
 * and each is required and non-null. The delegate adapters come from Moshi at construction.
 * fromJson gathers values while iterating the object and creates the device only after every key
 * has been confirmed. toJson writes the keys in one fixed sequence, so a written device can always
 * be read back by fromJson.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDShihlinSPM8JsonAdapter(moshi: Moshi) : JsonAdapter<NDShihlinSPM8>() {

  /**
   * This order defines the numbers matched in fromJson: uuid is 0, name is 1, onlineStatus is 2
   * and attributes is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * The string delegate is reused for both uuid and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<OnlineStatus> =
      moshi.adapter(OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

  /**
   * The buffer size of 35 covers the 21-character prefix, the 13-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("NDShihlinSPM8").append(')') }

  override fun fromJson(reader: JsonReader): NDShihlinSPM8 {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null is never accepted for a present key, and a duplicate key keeps only its last value.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key outside the list is skipped with its whole value, including nested objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens only after the closing brace is consumed; an absent key throws a
    // missing-property error, checked in parameter order.
    return NDShihlinSPM8(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDShihlinSPM8?) {
    // A null device is refused; wrapping the adapter in nullSafe() lets it write JSON null.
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
