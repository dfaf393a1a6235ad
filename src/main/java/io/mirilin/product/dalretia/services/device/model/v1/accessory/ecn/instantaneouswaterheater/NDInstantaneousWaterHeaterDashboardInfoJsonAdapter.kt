/*
 * Reads and writes NDInstantaneousWaterHeaterDashboardInfo as a JSON object with uuid, name,
 * onlineStatus and info. uuid, name and onlineStatus must be present and non-null. info may be
 * null or missing, and is then left null. Keys not in the list are skipped, and writing emits all
 * four keys in the same fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDInstantaneousWaterHeaterDashboardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDInstantaneousWaterHeaterDashboardInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val nullableInfoAdapter: JsonAdapter<NDInstantaneousWaterHeaterDashboardInfo.Info?> =
      moshi.adapter(NDInstantaneousWaterHeaterDashboardInfo.Info::class.java, emptySet(), "info")

  override fun fromJson(reader: JsonReader): NDInstantaneousWaterHeaterDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDInstantaneousWaterHeaterDashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit null for uuid, name or onlineStatus throws as soon as it is read, while for
      // info it just stores null. For example, a payload with all three required keys and info set
      // to null yields an object whose isSetting reports false.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked only here, after the whole object is read, so a missing key
    // is reported as a missing property rather than an unexpected null.
    return NDInstantaneousWaterHeaterDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        info = info
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDInstantaneousWaterHeaterDashboardInfo?) {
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
    // The info key name is always written, and the value, null or not, goes to the info adapter.
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }

  override fun toString(): String = AppUtils.prefixWithInt(61, "GeneratedJsonAdapter(${"NDInstantaneousWaterHeaterDashboardInfo"})")
}
