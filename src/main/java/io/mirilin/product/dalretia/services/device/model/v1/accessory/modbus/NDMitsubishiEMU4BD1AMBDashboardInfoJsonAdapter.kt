/*
 * Reads and writes NDMitsubishiEMU4BD1AMBDashboardInfo as a JSON object in which uuid, name and
 * onlineStatus are required and info is optional. fromJson gathers the keys in any order into
 * local variables, skips unknown names, and builds the object after endObject. It never reads the
 * model, because the constructor sets it. toJson writes the four keys in a fixed order and refuses
 * a null object.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDMitsubishiEMU4BD1AMBDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDMitsubishiEMU4BD1AMBDashboardInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    /**
     * Info is parsed by whatever adapter Moshi has for NDT2MSMDashboardInfo.Info, the same payload
     * type that NDMitsubishiEMU4DashboardInfo uses.
     */
    private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info?> = moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("NDMitsubishiEMU4BD1AMBDashboardInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): NDMitsubishiEMU4BD1AMBDashboardInfo {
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
          // Unlike the three fields above, info accepts a JSON null: both {"info":null} and a
          // missing info key leave info null without an error.
          3 -> info = nullableInfoAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The required fields fail here only if their key never appeared. Explicit nulls were
      // already rejected inside the loop.
      return NDMitsubishiEMU4BD1AMBDashboardInfo(
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
          info = info
      )
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiEMU4BD1AMBDashboardInfo?) {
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
