/*
 * Reads and writes NDMitsubishiEMU4DashboardInfo as a JSON object with required uuid, name and
 * onlineStatus and an optional info payload. fromJson fills local variables in whatever order the
 * keys arrive and ignores unknown names. It checks the required fields only after endObject and
 * passes info through even when it is null. toJson writes the four keys in a fixed order and
 * throws on a null object.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDMitsubishiEMU4DashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDMitsubishiEMU4DashboardInfo>() {
    /**
     * Index 3 is info. It is the only branch in fromJson that accepts null without throwing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info?> = moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")

    /**
     * Capacity 51 matches the result exactly: 21 characters of prefix, 29 of the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("NDMitsubishiEMU4DashboardInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): NDMitsubishiEMU4DashboardInfo {
      var uuid: String? = null
      var name: String? = null
      var onlineStatus: NDDevice.OnlineStatus? = null
      var info: NDT2MSMDashboardInfo.Info? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
          // Both an explicit null and an absent key leave info null. A repeated info key keeps the
          // last value.
          3 -> info = nullableInfoAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, {"name":"x","onlineStatus":...} without uuid passes the loop and then throws
      // Util.missingProperty for uuid here. Info needs no such check.
      return NDMitsubishiEMU4DashboardInfo(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
          info = info
      )
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiEMU4DashboardInfo?) {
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
