/*
 * Reads and writes NDOmronEnvBL01 as a JSON object with the keys uuid, name, onlineStatus and
 * attributes. fromJson gathers each value into a nullable local and skips unknown keys. After
 * endObject it passes the values to the constructor, which sets the model itself. All four keys
 * are required: an explicit null fails while reading, and an absent key fails after the object
 * ends. toJson writes the same four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.omronenv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs

class NDOmronEnvBL01JsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDOmronEnvBL01>() {
  /**
   * Branch numbers 0 to 3 in fromJson follow this order, with -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  /**
   * attributes is decoded by whatever adapter Moshi supplies for BLEDeviceAttrs.
   */
  private val bLEDeviceAttrsAdapter: JsonAdapter<BLEDeviceAttrs> =
      moshi.adapter(BLEDeviceAttrs::class.java, emptySet(), "attributes")

  override fun toString(): String = "GeneratedJsonAdapter(${"NDOmronEnvBL01"})"

  override fun fromJson(reader: JsonReader): NDOmronEnvBL01 {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: BLEDeviceAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus",
            "onlineStatus", reader)
        // Unlike info in the dashboard adapter, attributes may not be null. For example,
        // {"attributes":null} throws here.
        3 -> attributes = bLEDeviceAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
            "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run top to bottom, so for {"name":"a"} the reported missing property is uuid.
    return NDOmronEnvBL01(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDOmronEnvBL01?) {
    // Writing a null device throws before the opening brace is emitted.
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
    bLEDeviceAttrsAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
