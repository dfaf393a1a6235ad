/*
 * Converts NDHybridWaterHeater objects to and from a JSON object with the keys uuid, name,
 * onlineStatus and attributes. It uses one string adapter for both uuid and name, plus adapters
 * from the given Moshi for the status and attribute types. Reading stores each known key in a
 * local variable and skips any other key. The object is built only after the closing brace, so all
 * four keys are required and none may be null. Writing emits the same four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDHybridWaterHeaterJsonAdapter(moshi: Moshi) : JsonAdapter<NDHybridWaterHeater>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
      moshi.adapter(EcnDeviceAttrs::class.java, emptySet(), "attributes")

  override fun fromJson(reader: JsonReader): NDHybridWaterHeater {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: EcnDeviceAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value. An explicit null fails at once,
      // while an absent key fails only at construction below. For example, a document with uuid,
      // name and onlineStatus but no attributes is read to the end and then throws for attributes.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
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
    return NDHybridWaterHeater(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDHybridWaterHeater?) {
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

  override fun toString(): String = AppUtils.prefixWithInt(41, "GeneratedJsonAdapter(${"NDHybridWaterHeater"})")
}
