/*
 * Converts NDAdTekCS1PR objects to and from a flat JSON object with the keys uuid, name,
 * onlineStatus and attributes, using Moshi adapters fetched once in the constructor. Reading
 * stores each value in a nullable local, in whatever key order the input uses, and builds the
 * object only after the closing brace. A key that is missing therefore fails only at that point.
 * Writing emits the same four keys in a fixed order, and unknown keys are skipped on read.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

internal class NDAdTekCS1PRJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDAdTekCS1PR>() {
  /**
   * Order matters: selectName returns a key's position in this list, so the branches 0 to 3 in
   * fromJson must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * One adapter serves both uuid and name; the last argument only labels this lookup in Moshi's
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(),
      "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter<RTUModbusAttrs>(RTUModbusAttrs::class.java, emptySet(), "attributes")

  /**
   * The capacity of 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NDAdTekCS1PR").append(')') }

  override fun fromJson(reader: JsonReader): NDAdTekCS1PR {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a repeated key simply overwrites the earlier
        // value.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never seen leaves its local null, which throws here; for example, input
    // holding only uuid and name fails on onlineStatus.
    return NDAdTekCS1PR(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDAdTekCS1PR?) {
    // A null value is rejected rather than written as a JSON null.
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
