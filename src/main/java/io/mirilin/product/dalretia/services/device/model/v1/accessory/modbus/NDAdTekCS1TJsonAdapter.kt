/*
 * Reads and writes NDAdTekCS1T as a JSON object with the keys uuid, name, onlineStatus and
 * attributes, delegating each value to a Moshi adapter resolved at construction. fromJson accepts
 * the keys in any order and holds them in nullable locals. The constructor runs only after
 * endObject, so a missing key is reported there. toJson always writes the four keys in one fixed
 * order, and no model key is written because the class supplies it itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

internal class NDAdTekCS1TJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDAdTekCS1T>() {
  /**
   * selectName returns indices into this list, so the when branches in fromJson depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * Shared by uuid and name; "uuid" only names the field if Moshi cannot supply the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(),
      "onlineStatus")

  private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
      moshi.adapter<RTUModbusAttrs>(RTUModbusAttrs::class.java, emptySet(), "attributes")

  /**
   * 33 is the exact length: a 21-character prefix, the 11-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("NDAdTekCS1T").append(')') }

  override fun fromJson(reader: JsonReader): NDAdTekCS1T {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: RTUModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key fails immediately; a duplicate key keeps only its last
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
          // Skips the whole value even when it is a nested object or array, so the loop stays on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each local still null means the key never appeared; e.g. an object lacking attributes passes
    // three checks and throws on the fourth.
    return NDAdTekCS1T(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDAdTekCS1T?) {
    // Null input throws rather than producing JSON null.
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
