/*
 * Turns NDOmronCeptP3au2025bDashboardInfo into JSON and back; uuid, name and onlineStatus are
 * required and info is optional. Parsing loops over the object's keys and sends each one through
 * the adapter picked by its options index. The result is built after the closing brace, and the
 * model comes from the class constructor, never from the input. Writing emits the four keys in a
 * fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo

class NDOmronCeptP3au2025bDashboardInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDOmronCeptP3au2025bDashboardInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  /**
   * This adapter has a nullable type, so a null info decodes without throwing, unlike the three
   * required fields.
   */
  private val nullableInfoAdapter: JsonAdapter<NDSolarPowerDashboardInfo.Info?> =
      moshi.adapter(NDSolarPowerDashboardInfo.Info::class.java, emptySet(), "info")

  /**
   * A capacity of 55 holds exactly the appended text: 21 for the prefix, 33 for the class name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(NDOmronCeptP3au2025bDashboardInfo)")
  }

  override fun fromJson(reader: JsonReader): NDOmronCeptP3au2025bDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDSolarPowerDashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For input {"info":null,"uuid":"u"}, info stays null and uuid becomes "u". Construction
      // then throws missingProperty for name.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Info is passed on as it was read, null included.
    return NDOmronCeptP3au2025bDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        info = info
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDOmronCeptP3au2025bDashboardInfo?) {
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
    // The info key is written even when the value is null; this code does not skip it but hands
    // the null to the info adapter.
    writer.name("info")
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
