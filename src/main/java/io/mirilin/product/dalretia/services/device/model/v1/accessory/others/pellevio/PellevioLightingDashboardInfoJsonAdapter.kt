/*
 * Converts PellevioLightingDashboardInfo to and from a JSON object with uuid, name, onlineStatus
 * and info. Reading collects these into locals in any key order, skips the rest, then checks the
 * required ones and builds the object. The device model is neither read nor written, since the
 * constructor supplies it. Writing emits the four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

/**
 * Reads and writes PellevioLightingDashboardInfo. uuid, name and onlineStatus are required, and info
 * is optional.
 */
class PellevioLightingDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PellevioLightingDashboardInfo>() {

    /**
     * Index order matters: 0 uuid, 1 name, 2 onlineStatus, 3 info must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("uuid", "name", "onlineStatus", "info"))
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(
        NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val nullableInfoAdapter: JsonAdapter<PellevioLightingDashboardInfo.Info?> = moshi.adapter(
        PellevioLightingDashboardInfo.Info::class.java, emptySet(), "info")

    override fun toString(): String = AppUtils.prefixWithInt(49, "GeneratedJsonAdapter(PellevioLightingDashboardInfo)")

    override fun fromJson(reader: JsonReader): PellevioLightingDashboardInfo {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: PellevioLightingDashboardInfo.Info? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key given as JSON null throws right away, and a repeated key replaces
                // the earlier value.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // info accepts null and is not checked.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in argument order. If uuid and onlineStatus are both absent, the error
        // reports uuid.
        return PellevioLightingDashboardInfo(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            info
        )
    }

    override fun toJson(writer: JsonWriter, value_: PellevioLightingDashboardInfo?) {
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
        // info is always named. A null info is written as null or dropped depending on the
        // writer's serializeNulls setting.
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
