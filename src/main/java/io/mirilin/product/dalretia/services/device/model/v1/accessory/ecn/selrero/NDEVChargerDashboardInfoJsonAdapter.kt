/*
 * Converts NDEVChargerDashboardInfo to and from JSON with Moshi, delegating each property to an
 * adapter looked up once at construction. Reading walks the object's keys, keeps the last value
 * seen for each, skips unknown keys, and only after endObject checks that uuid, name, model and
 * onlineStatus were all supplied; info alone may be absent or null. Writing emits the same five
 * names in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class NDEVChargerDashboardInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDEVChargerDashboardInfo>() {
  /**
   * The position of each name here is the index selectName returns, which the when in fromJson
   * switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "model",
      "onlineStatus", "info")

  /**
   * Shared by uuid and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel> =
      moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val nullableInfoAdapter: JsonAdapter<NDEVChargerDashboardInfo.Info?> =
      moshi.adapter(NDEVChargerDashboardInfo.Info::class.java, emptySet(), "info")

  override fun toString(): String = "GeneratedJsonAdapter(NDEVChargerDashboardInfo)"

  override fun fromJson(reader: JsonReader): NDEVChargerDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var model: NDDeviceModel? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDEVChargerDashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once with unexpectedNull, while
        // a missing key is only caught below.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> model = nDDeviceModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
            "model", reader)
        3 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        // info has no null check, so an absent key and an explicit null both leave it null.
        4 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with uuid, name and model but no onlineStatus fails with missingProperty
    // for onlineStatus.
    return NDEVChargerDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        info = info
    )
  }

  /**
   * Null must be handled by a nullSafe wrapper; this adapter throws on it.
   */
  override fun toJson(writer: JsonWriter, value: NDEVChargerDashboardInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("model")
    nDDeviceModelAdapter.toJson(writer, value.model)
    writer.name("onlineStatus")
    onlineStatusAdapter.toJson(writer, value.onlineStatus)
    writer.name("info")
    nullableInfoAdapter.toJson(writer, value.info)
    writer.endObject()
  }
}
