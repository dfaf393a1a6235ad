/*
 * Reads and writes NDMsystemM5xwtDashboardInfo as a JSON object with uuid, name, onlineStatus and
 * info. uuid, name and onlineStatus are required and may not be JSON null, while info is optional
 * and passes to the constructor unchecked. Parsing fills four locals during one pass over the
 * object and constructs the result after it closes; writing emits the keys in the same order as
 * options.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDMsystemM5xwtDashboardInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDMsystemM5xwtDashboardInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uuid",
        )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(
            NDDevice.OnlineStatus::class.java,
            emptySet(),
            "onlineStatus",
        )

    /**
     * Declared nullable so a decoded info of null can be stored without a check.
     */
    private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info?> =
        moshi.adapter(
            NDT2MSMDashboardInfo.Info::class.java,
            emptySet(),
            "info",
        )

    override fun toString(): String = "GeneratedJsonAdapter(NDMsystemM5xwtDashboardInfo)"

    override fun fromJson(reader: JsonReader): NDMsystemM5xwtDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDT2MSMDashboardInfo.Info? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus =
                    onlineStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // Unlike the other branches there is no null check: an explicit null and an absent
                // key both leave info null and parse to the same object.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is still pending after selectName returns -1, so it is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only the first three values throw when missing, checked in argument order, so an empty
        // object fails on uuid; info is passed as read, possibly null.
        return NDMsystemM5xwtDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            info = info,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDMsystemM5xwtDashboardInfo?,
    ) {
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
        // info reaches the delegate even when null, so what appears under this key then depends on
        // that adapter.
        nullableInfoAdapter.toJson(writer, value_.info)

        writer.endObject()
    }
}
