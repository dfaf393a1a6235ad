/*
 * Reads and writes NDGoodweGW10KNDT as a JSON object with exactly four known keys: uuid, name,
 * onlineStatus and attributes. Adapters for String, NDDevice.OnlineStatus and RTUModbusAttrs are
 * fetched from Moshi at construction and reused on every call. Parsing fills four nullable locals
 * while it walks the object, then passes them to the constructor. Writing emits the keys in the
 * same order. The model value is never written or read here, because the class supplies it itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDGoodweGW10KNDTJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDGoodweGW10KNDT>() {
  /**
   * Position in this list is the number selectName returns, so reordering these keys without
   * reordering the when branches would route values to the wrong property.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

  override fun toString(): String = "GeneratedJsonAdapter(NDGoodweGW10KNDT)"

  /**
   * The reader must be positioned at the start of an object. Keys may arrive in any order, and a
   * repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): NDGoodweGW10KNDT {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          if (uuid == null) {
            // A present but null uuid fails at once with the key's path, before the rest of the
            // object is read.
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          onlineStatus = onlineStatusAdapter.fromJson(reader)
          if (onlineStatus == null) {
            throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
          }
        }
        3 -> {
          attributes = rTUModbusAttrsAdapter.fromJson(reader)
          if (attributes == null) {
            throw Util.unexpectedNull("attributes", "attributes", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched key such as "extra":[1,2] is consumed whole, nested array included, and
          // dropped.
          reader.skipValue()
        }
      }
    }
    // Checks for required keys happen only after the closing brace, so an absent key is reported
    // after the object has been consumed in full.
    reader.endObject()
    return NDGoodweGW10KNDT(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDGoodweGW10KNDT?) {
    // Null input is refused here; writing a nullable value needs this adapter wrapped with
    // nullSafe().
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
