/*
 * Reads and writes a storage battery's dashboard summary as a JSON object with the keys uuid,
 * name, onlineStatus and info. fromJson collects each known key into a local and skips unknown
 * ones. Once the closing brace is consumed, it builds the object. toJson writes the same four keys
 * back in a fixed order. Field values go through element adapters taken from the Moshi instance in
 * the constructor, so those adapters decide how the status enum and the nested info are encoded.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDStgBatteryDashboardInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDStgBatteryDashboardInfo>() {
  /**
   * The index of each name here is the branch number matched in fromJson's when, so reordering
   * these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

  /**
   * One adapter serves both uuid and name; the "uuid" argument only labels it in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val nullableInfoAdapter: JsonAdapter<NDStgBatteryDashboardInfo.Info?> =
      moshi.adapter<NDStgBatteryDashboardInfo.Info?>(NDStgBatteryDashboardInfo.Info::class.java, emptySet(), "info")

  override fun toString(): String = "GeneratedJsonAdapter(NDStgBatteryDashboardInfo)"

  override fun fromJson(reader: JsonReader): NDStgBatteryDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDStgBatteryDashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null fails here with unexpectedNull, while an absent key fails
        // later at the missingProperty check; a repeated key keeps its last value.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        // info is optional: an explicit null or an absent key both leave it null without error.
        3 -> info = nullableInfoAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDStgBatteryDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        info = info
    )
  }

  /**
   * A null value is rejected with an exception; callers that need to write null must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: NDStgBatteryDashboardInfo?) {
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
    // The name is written even when info is null; the Info adapter then writes null, and the
    // writer's serializeNulls setting decides whether the pair is kept.
    writer.name("info")
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
