/*
 * Converts NDSunGrowCOM100EDashboardInfo to and from a JSON object. The constructor gets its
 * delegate adapters from Moshi once. fromJson reads keys in any order into locals and builds the
 * object after the closing brace, while toJson writes the keys in a fixed order. uuid, name and
 * onlineStatus are required; info may be null or absent.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo

class NDSunGrowCOM100EDashboardInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDSunGrowCOM100EDashboardInfo>() {
  /**
   * Each name's position sets the index selectName returns, from 0 for uuid to 3 for info, and the
   * when branches in fromJson depend on these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val nullableInfoAdapter: JsonAdapter<NDSolarPowerDashboardInfo.Info?> =
      moshi.adapter(NDSolarPowerDashboardInfo.Info::class.java, emptySet(), "info")

  /**
   * 51 is the exact length of the result: 21 for the prefix, 29 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NDSunGrowCOM100EDashboardInfo").append(')') }

  override fun fromJson(reader: JsonReader): NDSunGrowCOM100EDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDSolarPowerDashboardInfo.Info? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null fails here at once, while an absent key is caught after the loop by
            // missingProperty; a repeated key overwrites the earlier value.
            uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                reader)
        }
        1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        2 -> {
            onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        }
        // An explicit null and a missing key both leave info null.
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is consumed, in uuid, name,
    // onlineStatus order, so the error names the first one that is missing.
    return NDSunGrowCOM100EDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
        info = info
    )
    }

  override fun toJson(writer: JsonWriter, value_: NDSunGrowCOM100EDashboardInfo?) {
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
    writer.name("info")
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
