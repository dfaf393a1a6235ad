/*
 * Converts NDYamaha5EM4DashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info. It reads keys in any order and skips unknown ones. uuid, name and
 * onlineStatus must be present and non-null or reading throws. info is optional, so an absent key
 * leaves it null. toJson writes all four keys in a fixed order, including info when it is null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.canbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo

public class NDYamaha5EM4DashboardInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<NDYamaha5EM4DashboardInfo>() {
  /**
   * The when branches rely on this order: uuid is 0, name 1, onlineStatus 2 and info 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  /**
   * The declared type is nullable so that a null payload is passed through rather than rejected.
   */
  private val nullableInfoAdapter: JsonAdapter<NDStgBatteryDashboardInfo.Info?> =
      moshi.adapter(NDStgBatteryDashboardInfo.Info::class.java, emptySet(), "info")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NDYamaha5EM4DashboardInfo").append(')') }

  public override fun fromJson(reader: JsonReader): NDYamaha5EM4DashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDStgBatteryDashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw unexpectedNull("onlineStatus",
            "onlineStatus", reader)
        // There is no null check here and no missingProperty check at the end, so a missing or
        // null info produces an object whose info is null.
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value, including nested objects, keeps the reader
          // positioned for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked in order, so {"name":"x"} fails on uuid first.
    return NDYamaha5EM4DashboardInfo(
        uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw missingProperty("onlineStatus", "onlineStatus", reader),
        info = info
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NDYamaha5EM4DashboardInfo?) {
    // Null objects are refused; wrap the adapter with nullSafe to allow them.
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
