/*
 * Converts NDNextEnergySpusDSeriesDashboardInfo to and from a JSON object with the keys uuid,
 * name, onlineStatus and info. fromJson reads the keys in whatever order they arrive and matches
 * each one against options. It hands the value to the adapter for that field, then checks the
 * required fields once the object is closed. toJson writes the same four keys in a fixed order
 * through the same adapters. Those adapters are fetched from Moshi once, at construction, and
 * reused on every call.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo

class NDNextEnergySpusDSeriesDashboardInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDNextEnergySpusDSeriesDashboardInfo>() {
  /**
   * The order of names here sets the index that selectName returns: uuid is 0 and info is 3, and
   * any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val nullableInfoAdapter: JsonAdapter<NDSolarPowerDashboardInfo.Info?> =
      moshi.adapter(NDSolarPowerDashboardInfo.Info::class.java, emptySet(), "info")

  override fun toString(): String = buildString(58) {
    append("GeneratedJsonAdapter(NDNextEnergySpusDSeriesDashboardInfo)")
  }

  override fun fromJson(reader: JsonReader): NDNextEnergySpusDSeriesDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDSolarPowerDashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its last value wins, because each match simply reassigns the
      // local.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        // Info is optional: a JSON null and an absent key both leave it null without an error.
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required checks run only after endObject, so a missing uuid, name or onlineStatus is
    // reported only after the whole object has been read.
    return NDNextEnergySpusDSeriesDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        info = info
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDNextEnergySpusDSeriesDashboardInfo?) {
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
