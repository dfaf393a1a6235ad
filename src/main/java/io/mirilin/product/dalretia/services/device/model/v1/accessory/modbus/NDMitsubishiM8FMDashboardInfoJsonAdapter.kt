/*
 * Turns NDMitsubishiM8FMDashboardInfo into JSON and back with the keys uuid, name, onlineStatus
 * and info. fromJson throws unless the three required values are each present and non-null, while
 * info is optional and passes through as null. The delegates come from the supplied Moshi at
 * construction. toJson always writes the four keys in the same order and omits the model, which
 * the constructor supplies.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDMitsubishiM8FMDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDMitsubishiM8FMDashboardInfo>() {

    /**
     * The position of each name is the case number matched in fromJson, so adding a key means
     * adding a branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "name", "onlineStatus", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
            moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Its reads are stored unchecked, so info is the one value allowed to be null.
     */
    private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info> =
            moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")
    
    override fun toString(): String {
        // 51 equals the length of the text passed to append.
        return buildString(51) { append("GeneratedJsonAdapter(NDMitsubishiM8FMDashboardInfo)") }
    }

    override fun fromJson(reader: JsonReader): NDMitsubishiM8FMDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDT2MSMDashboardInfo.Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // If uuid appears twice the second value wins, and a null in either occurrence
                    // throws.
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
                    // With valid uuid, name and onlineStatus, both "info":null and a missing info
                    // key produce a record whose info is null.
                    info = this.nullableInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unrecognised keys are dropped together with their full value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reaching here with null means the key never appeared, which is reported differently from
        // an explicit null.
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
        return NDMitsubishiM8FMDashboardInfo(uuid, name, onlineStatus, info)
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiM8FMDashboardInfo?) {
        // Writing needs a non-null record; nullable values need the nullSafe wrapper.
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
        this.nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
