/*
 * Converts NDMitsubishiME110GRMBHDashboardInfo objects to and from JSON objects keyed uuid, name,
 * onlineStatus and info. uuid, name and onlineStatus are required and must not be null. info may
 * be null or absent, and both cases give a null info. The sub-adapters are taken from Moshi once
 * at construction. fromJson gathers the keys in any order before building the object, and toJson
 * writes them in one fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDMitsubishiME110GRMBHDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDMitsubishiME110GRMBHDashboardInfo>() {
    /**
     * The positions 0 to 3 are the branch numbers that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Unlike the other adapters here, this one is nullable: its fromJson result may be null, and
     * its toJson accepts null.
     */
    private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info?> =
        moshi.adapter<NDT2MSMDashboardInfo.Info?>(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): NDMitsubishiME110GRMBHDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDT2MSMDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // There is no null check here, so {"info":null} and a missing info key both leave
                // info null.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with uuid, name and onlineStatus but no info builds with a null info. One that
        // lacks onlineStatus throws missingProperty once the object has been fully read.
        return NDMitsubishiME110GRMBHDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
            info = info)
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiME110GRMBHDashboardInfo?) {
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
        // When info is null, the adapter writes a JSON null. Whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("info")
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }

    /**
     * 57 equals the length of the result: 20 for the prefix, 2 for the parentheses and 35 for the
     * class name.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter").append('(').append("NDMitsubishiME110GRMBHDashboardInfo").append(')')
    }
}
