/*
 * Reads and writes NDOmronEnvBL01DashboardInfo as a JSON object with the keys uuid, name,
 * onlineStatus and info. fromJson stores each value it reads in a local nullable variable and
 * skips unknown keys. After endObject it builds the object, requiring uuid, name and onlineStatus
 * while leaving info optional. toJson writes all four keys in that fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.omronenv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDOmronEnvBL01DashboardInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDOmronEnvBL01DashboardInfo>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "info")

  /**
   * The same String adapter serves both uuid and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val nullableInfoAdapter: JsonAdapter<NDOmronEnvBL01DashboardInfo.Info?> =
      moshi.adapter(NDOmronEnvBL01DashboardInfo.Info::class.java, emptySet(), "info")

  override fun toString(): String = "GeneratedJsonAdapter(${"NDOmronEnvBL01DashboardInfo"})"

  override fun fromJson(reader: JsonReader): NDOmronEnvBL01DashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDOmronEnvBL01DashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here while reading, whereas a key that is left out fails
        // only after endObject. For example, {"uuid":null} stops at this line, but {} stops when
        // the constructor arguments are checked.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus",
            "onlineStatus", reader)
        // A null or absent info is accepted and stays null.
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property checks run in argument order, so if uuid and name are both absent, the
    // error names uuid.
    return NDOmronEnvBL01DashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        info = info
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDOmronEnvBL01DashboardInfo?) {
    // A null value is rejected before any output, so no partial object is written.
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
    // info is handed to its adapter as is, null included.
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
