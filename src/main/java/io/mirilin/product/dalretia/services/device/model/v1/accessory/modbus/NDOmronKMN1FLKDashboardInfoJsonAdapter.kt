/*
 * Converts an NDOmronKMN1FLKDashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info. fromJson gathers the values into local variables as the keys arrive in
 * any order, and builds the object after the closing brace. toJson writes the same four keys in a
 * fixed order. uuid, name and onlineStatus are required and may not be null, while info is
 * optional. No model key is read or written.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDOmronKMN1FLKDashboardInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDOmronKMN1FLKDashboardInfo>() {
  /**
   * The positions 0 to 3 in this list are what selectName returns, so they must stay matched to
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info?> =
      moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")

  /**
   * Capacity 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NDOmronKMN1FLKDashboardInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): NDOmronKMN1FLKDashboardInfo {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var info: NDT2MSMDashboardInfo.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        // Unlike the other branches, this one keeps a null result from the info adapter instead of
        // throwing. An absent info key also leaves info null, and no missing-key check follows for
        // it.
        3 -> info = nullableInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDOmronKMN1FLKDashboardInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
        info = info
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDOmronKMN1FLKDashboardInfo?) {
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
