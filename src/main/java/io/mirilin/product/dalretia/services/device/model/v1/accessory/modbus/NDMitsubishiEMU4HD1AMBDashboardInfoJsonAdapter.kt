/*
 * Reads and writes NDMitsubishiEMU4HD1AMBDashboardInfo as a JSON object with the keys uuid, name,
 * onlineStatus and info. Its delegate adapters are fetched from Moshi once, when this adapter is
 * built. fromJson fills locals key by key and checks only the three required values, so info stays
 * null when it is absent or null. toJson emits all four keys in a fixed order. The model constant
 * is neither read nor written, since the constructor fixes it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDMitsubishiEMU4HD1AMBDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDMitsubishiEMU4HD1AMBDashboardInfo>() {

    /**
     * The indices 0 to 3 that selectName returns follow this order and must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "name", "onlineStatus", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
            moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Named nullable because its result is stored without a null check, unlike the other
     * delegates.
     */
    private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info> =
            moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")
    
    override fun toString(): String {
        // 57 matches the length of the appended text.
        return buildString(57) { append("GeneratedJsonAdapter(NDMitsubishiEMU4HD1AMBDashboardInfo)") }
    }

    override fun fromJson(reader: JsonReader): NDMitsubishiEMU4HD1AMBDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDT2MSMDashboardInfo.Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    uuid = this.stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid",
                                reader)
                    }
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name",
                                reader)
                    }
                }
                2 -> {
                    onlineStatus = this.onlineStatusAdapter.fromJson(reader)
                    if (onlineStatus == null) {
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus",
                                reader)
                    }
                }
                3 -> {
                    // No null check here: a JSON null and a missing key both leave info null, and
                    // the object is still built.
                    info = this.nullableInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both the name and the value lets unknown fields, even nested ones,
                    // pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only absent required keys reach these checks, because explicit nulls were rejected
        // inside the loop.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (onlineStatus == null) {
            throw Util.missingProperty("onlineStatus", "onlineStatus",
                    reader)
        }
        return NDMitsubishiEMU4HD1AMBDashboardInfo(uuid, name, onlineStatus, info)
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiEMU4HD1AMBDashboardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        this.onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("info")
        // A null info is handed to the delegate as is, so whether the key then appears depends on
        // how that adapter and the writer treat nulls.
        this.nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
