/*
 * Reads and writes NDKippZonenRT1 as a JSON object with the required keys uuid, name, onlineStatus
 * and attributes. Each value goes through an adapter taken once from the Moshi instance given to
 * the constructor. fromJson accepts the keys in any order and skips unknown ones. It checks that
 * each field is present only after endObject, so a missing field is reported once the whole object
 * has been consumed. toJson always emits all four keys in one order and rejects a null object.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDKippZonenRT1JsonAdapter(moshi: Moshi) : JsonAdapter<NDKippZonenRT1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")
    /**
     * A single String adapter serves both uuid and name. The "uuid" argument is only the field
     * name Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> = moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NDKippZonenRT1").append(')')
    }

    override fun fromJson(reader: JsonReader): NDKippZonenRT1 {
      var uuid: String? = null
      var name: String? = null
      var onlineStatus: NDDevice.OnlineStatus? = null
      var attributes: RTUModbusAttrs? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A key that is present with a JSON null fails at once through Util.unexpectedNull
          // instead of counting as absent. If a key repeats, the later value replaces the earlier
          // one.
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
      // Each ?: throw here catches only a key that never appeared. For example,
      // {"uuid":"a","name":"b","onlineStatus":...} with no attributes gets through the loop and
      // then fails on attributes.
      return NDKippZonenRT1(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
          attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value_: NDKippZonenRT1?) {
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
