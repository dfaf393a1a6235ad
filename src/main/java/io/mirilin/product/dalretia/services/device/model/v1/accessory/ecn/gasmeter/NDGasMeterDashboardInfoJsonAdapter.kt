/*
 * Converts NDGasMeterDashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info. Reading collects each key into a local variable, whatever order the keys
 * arrive in, and builds the object only after the closing brace. Required fields are therefore
 * checked once the whole object has been read. Writing emits the four keys in a fixed order
 * through delegate adapters that are resolved from Moshi once, in the constructor.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.gasmeter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDGasMeterDashboardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDGasMeterDashboardInfo>() {
  /**
   * The key order here fixes the indexes that selectName returns: 0 for uuid, 1 for name, 2 for
   * onlineStatus and 3 for info, while any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val nullableInfoAdapter: JsonAdapter<NDGasMeterDashboardInfo.Info?> =
      moshi.adapter(NDGasMeterDashboardInfo.Info::class.java, emptySet(), "info")

  /**
   * The capacity of 45 is the exact label length: 21 prefix characters, 23 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NDGasMeterDashboardInfo").append(')') }

  override fun fromJson(reader: JsonReader): NDGasMeterDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDGasMeterDashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws at once, and a repeated key simply
        // overwrites the earlier value.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        // Info is optional, so both a null value and an absent key leave info null without an
        // error.
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing checks run in argument order, so {"name":"a"} fails on uuid before name or
    // onlineStatus are reported.
    return NDGasMeterDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        info = info
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDGasMeterDashboardInfo?) {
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
