/*
 * Reads and writes NDMitsubishiEMU4BD1AMB as a JSON object with four required keys: uuid, name,
 * onlineStatus and attributes. fromJson reads the keys in any order and skips names it does not
 * know. It then builds the device, whose constructor supplies the model, so the model never
 * appears in this JSON. A key that is null fails while it is read, and a key that is absent fails
 * after endObject. toJson always writes all four keys in the same order and throws for a null
 * device.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDMitsubishiEMU4BD1AMBJsonAdapter(moshi: Moshi) : JsonAdapter<NDMitsubishiEMU4BD1AMB>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    /**
     * Moshi resolves the RTUModbusAttrs adapter once here, so every fromJson and toJson call
     * reuses it.
     */
    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> = moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NDMitsubishiEMU4BD1AMB").append(')')
    }

    override fun fromJson(reader: JsonReader): NDMitsubishiEMU4BD1AMB {
      var uuid: String? = null
      var name: String? = null
      var onlineStatus: NDDevice.OnlineStatus? = null
      var attributes: RTUModbusAttrs? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null for any of these four keys throws Util.unexpectedNull at once. A repeated
          // key overwrites the earlier value, so the last occurrence wins.
          0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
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
      // Reached only after the whole object is read. For example, an object with uuid, name and
      // attributes but no onlineStatus fails here through Util.missingProperty on onlineStatus.
      return NDMitsubishiEMU4BD1AMB(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
          attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiEMU4BD1AMB?) {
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
