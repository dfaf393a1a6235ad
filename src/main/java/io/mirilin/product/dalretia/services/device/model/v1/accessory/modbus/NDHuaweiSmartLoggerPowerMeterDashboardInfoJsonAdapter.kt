/*
 * Serializes NDHuaweiSmartLoggerPowerMeterDashboardInfo to and from a JSON object keyed uuid,
 * name, onlineStatus and info, using delegate adapters fetched from Moshi when this adapter is
 * created. Parsing gathers values into locals as the keys appear, skips unrecognised keys, and
 * constructs the object after the closing brace. uuid, name and onlineStatus are required, while
 * info may be null or absent.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDHuaweiSmartLoggerPowerMeterDashboardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDHuaweiSmartLoggerPowerMeterDashboardInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "uuid", "name", "onlineStatus", "info"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  /**
   * Typed as nullable because info is optional in the model. Unlike the other delegates, its
   * result is never checked for null.
   */
  private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info?> =
      moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")

  override fun toString(): String =
      "GeneratedJsonAdapter(${"NDHuaweiSmartLoggerPowerMeterDashboardInfo"})"

  override fun fromJson(reader: JsonReader): NDHuaweiSmartLoggerPowerMeterDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDT2MSMDashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "onlineStatus", "onlineStatus", reader)
        // There is no null check here: both {"info": null} and a missing info key leave info null,
        // which the constructor accepts.
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Validation runs in the order uuid, name, onlineStatus, so {"name": "x"} alone reports uuid
    // as missing. info passes through exactly as read.
    return NDHuaweiSmartLoggerPowerMeterDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", 
        reader),
        info = info
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDHuaweiSmartLoggerPowerMeterDashboardInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in the same order as the options list, although fromJson accepts them in
    // any order.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("onlineStatus")
    onlineStatusAdapter.toJson(writer, value_.onlineStatus)
    // The info name is written even when info is null, so the null value is handed to
    // nullableInfoAdapter to encode.
    writer.name("info")
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
