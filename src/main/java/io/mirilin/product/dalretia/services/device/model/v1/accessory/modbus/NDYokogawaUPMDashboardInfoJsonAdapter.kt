/*
 * Converts NDYokogawaUPMDashboardInfo to and from JSON objects keyed uuid, name, onlineStatus and
 * info. The first three keys follow the required-field pattern: an explicit null throws during the
 * loop, and an absent key throws when the object is built. info is optional, so whatever the info
 * delegate returns is stored as is, and an absent key leaves it null. toJson writes all four keys
 * in a fixed order and always includes info.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDYokogawaUPMDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDYokogawaUPMDashboardInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name",
        "onlineStatus", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Unlike the other delegates, its result is never checked for null in fromJson.
     */
    private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info> =
            moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")

    override fun toString(): String = AppUtils.buildString(48,
        "GeneratedJsonAdapter(NDYokogawaUPMDashboardInfo)")






    override fun fromJson(reader: JsonReader): NDYokogawaUPMDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDT2MSMDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus",
                    "onlineStatus", reader)
                // No elvis here, so a null from the delegate is accepted. A repeated info key
                // still lets the last value win.
                3 -> info = nullableInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only uuid, name and onlineStatus can raise missingProperty. For example,
        // {"uuid":"u","name":"n","onlineStatus":…} with no info builds an object whose info is
        // null.
        return NDYokogawaUPMDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?:
                        throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            info = info
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDYokogawaUPMDashboardInfo?) {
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
        // The info key is written even when value_.info is null. The delegate decides what value
        // appears for it.
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
