/*
 * Reads and writes NDT2MSMDashboardInfo as a JSON object with the keys uuid, name, onlineStatus
 * and info. fromJson collects each key into a local in any order, requires the first three, and
 * leaves info null when it is absent or null. It then calls the constructor, which fixes the
 * model. toJson writes the same four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDT2MSMDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDT2MSMDashboardInfo>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 3 in fromJson
     * must follow this exact order, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")
    /**
     * One String adapter serves both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info> = moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")
    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(NDT2MSMDashboardInfo)") }
    }

    override fun fromJson(reader: JsonReader): NDT2MSMDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDT2MSMDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with JSON null throws here via unexpectedNull, and a repeated
                    // key simply overwrites the earlier value.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                }
                3 -> {
                    // There is no null check here, so both {"info": null} and a missing info key
                    // build the object with info = null.
                    info = nullableInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values that are still absent after the whole object is consumed throw via
        // missingProperty; for example, an object with only uuid and name fails on onlineStatus.
        return NDT2MSMDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            info = info
        )
    }

    override fun toJson(writer: JsonWriter, value: NDT2MSMDashboardInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value.onlineStatus)
        writer.name("info")
        nullableInfoAdapter.toJson(writer, value.info)
        writer.endObject()
    }
}
