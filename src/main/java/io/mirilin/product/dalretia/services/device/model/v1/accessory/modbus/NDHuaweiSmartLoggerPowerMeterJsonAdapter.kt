/*
 * Maps NDHuaweiSmartLoggerPowerMeter to a JSON object and back through four keys: uuid, name,
 * onlineStatus and attributes. Each key is handled by a delegate adapter that Moshi supplies once,
 * at construction. Reading accepts the keys in any order, ignores extra ones, and requires all
 * four to be present and non-null. The model is never read from JSON, because the
 * NDHuaweiSmartLoggerPowerMeter constructor fixes it. Writing emits the same four keys in a fixed
 * order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs

class NDHuaweiSmartLoggerPowerMeterJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDHuaweiSmartLoggerPowerMeter>() {

  /**
   * A JSON "model" key, if sent, is not among these names, so it lands in the -1 branch and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "uuid", "name", "onlineStatus", "attributes"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val tCPModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> =
      moshi.adapter(TCPModbusAttrs::class.java, emptySet(), "attributes")

  override fun toString(): String = "GeneratedJsonAdapter(${"NDHuaweiSmartLoggerPowerMeter"})"

  override fun fromJson(reader: JsonReader): NDHuaweiSmartLoggerPowerMeter {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: TCPModbusAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"name":"a","uuid":"b","x":1}, selectName yields 1, then 0, then -1. This
      // fills name and uuid and skips x, and the result then fails because onlineStatus is
      // missing.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "onlineStatus", "onlineStatus", reader)
        3 -> attributes = tCPModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDHuaweiSmartLoggerPowerMeter(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", 
        reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDHuaweiSmartLoggerPowerMeter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // No model key is written, which matches fromJson, since fromJson would skip it anyway.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("onlineStatus")
    onlineStatusAdapter.toJson(writer, value_.onlineStatus)
    writer.name("attributes")
    tCPModbusAttrsAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
