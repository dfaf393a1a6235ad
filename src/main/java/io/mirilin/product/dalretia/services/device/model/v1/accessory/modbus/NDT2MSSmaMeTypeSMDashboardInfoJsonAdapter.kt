/*
 * Converts NDT2MSSmaMeTypeSMDashboardInfo to and from a JSON object. fromJson streams the keys
 * into local variables and builds the object only after the closing brace, while toJson always
 * emits uuid, name, onlineStatus and info in that order. The three identity fields must be present
 * and non-null; info is optional.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDT2MSSmaMeTypeSMDashboardInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDT2MSSmaMeTypeSMDashboardInfo>() {
  /**
   * The order of these names fixes the indices selectName returns: uuid 0, name 1, onlineStatus 2,
   * info 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "info")

  /**
   * One String adapter serves both uuid and name; the third argument only names the field in
   * Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info?> =
      moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")

  /**
   * 52 is the exact length of the result: 21 for the prefix, 30 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("NDT2MSSmaMeTypeSMDashboardInfo").append(')') }

  override fun fromJson(reader: JsonReader): NDT2MSSmaMeTypeSMDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDT2MSMDashboardInfo.Info? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null is rejected here, while a missing key is reported later by
            // missingProperty.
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
        // info takes a null value as it is, and an absent key also leaves it null.
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction runs only after endObject, so a missing required key fails only after the whole
    // object has been consumed.
    return NDT2MSSmaMeTypeSMDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
        info = info
    )
    }

  override fun toJson(writer: JsonWriter, value_: NDT2MSSmaMeTypeSMDashboardInfo?) {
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
    // info is written even when null; the writer's serializeNulls setting decides whether that
    // entry appears in the output.
    writer.name("info")
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
