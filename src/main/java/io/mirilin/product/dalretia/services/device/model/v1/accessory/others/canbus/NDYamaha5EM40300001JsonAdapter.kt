/*
 * Converts NDYamaha5EM40300001 to and from a JSON object with four keys: uuid, name, onlineStatus
 * and attributes. fromJson accepts the keys in any order and skips unknown keys. It throws on an
 * explicit null or a missing key, so no field can stay null. toJson always writes the four keys in
 * that fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.canbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CANBusAttrs

public class NDYamaha5EM40300001JsonAdapter(moshi: Moshi) : JsonAdapter<NDYamaha5EM40300001>() {
  /**
   * The position of each name sets the index that selectName returns, and the when branches 0–3
   * depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * Shared by uuid and name; "uuid" is only the field name Moshi uses in its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val cANBusAttrsAdapter: JsonAdapter<CANBusAttrs> = moshi.adapter(CANBusAttrs::class.java,
      emptySet(), "attributes")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NDYamaha5EM40300001").append(')') }

  public override fun fromJson(reader: JsonReader): NDYamaha5EM40300001 {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: CANBusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw unexpectedNull("onlineStatus",
            "onlineStatus", reader)
        3 -> attributes = cANBusAttrsAdapter.fromJson(reader) ?: throw unexpectedNull("attributes",
            "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object has been read and in declaration order. For
    // example, {"name":"x"} fails on uuid first, even though onlineStatus and attributes are also
    // missing.
    return NDYamaha5EM40300001(
        uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw missingProperty("attributes", "attributes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NDYamaha5EM40300001?) {
    // Null is rejected here; nullable values need the adapter wrapped with nullSafe.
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
    cANBusAttrsAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
