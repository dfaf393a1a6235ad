/*
 * Converts a storage battery device record to and from a JSON object of uuid, name, onlineStatus
 * and attributes. fromJson fills locals from known keys and skips the rest. All four keys are
 * required before the object is built, so any one missing or null fails with a Moshi
 * JsonDataException. toJson writes the four keys back in a fixed order. It hands onlineStatus and
 * attributes to element adapters taken from the Moshi instance.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDStgBatteryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDStgBattery>() {
  /**
   * Positions 0 to 3 here match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

  /**
   * Shared by uuid and name; the "uuid" label only affects error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
      moshi.adapter<EcnDeviceAttrs>(EcnDeviceAttrs::class.java, emptySet(), "attributes")

  override fun toString(): String = "GeneratedJsonAdapter(NDStgBattery)"

  override fun fromJson(reader: JsonReader): NDStgBattery {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: EcnDeviceAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, while an absent key is caught by
        // missingProperty after the loop; duplicate keys keep the last value.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        // Unlike the dashboard's info, attributes is required, and a null here fails immediately.
        3 -> attributes = ecnDeviceAttrsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDStgBattery(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  /**
   * Requires a non-null value; wrapping with nullSafe() lets nulls be written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: NDStgBattery?) {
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
    ecnDeviceAttrsAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
