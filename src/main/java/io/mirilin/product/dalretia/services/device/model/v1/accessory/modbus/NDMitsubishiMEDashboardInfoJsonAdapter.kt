/*
 * Turns NDMitsubishiMEDashboardInfo into a JSON object with uuid, name, onlineStatus and info, and
 * back again. The first three keys must be present and non-null. info may be null, missing or an
 * NDPWDBoardDashboardInfo.Info object. fromJson reads the keys in any order, ignores unknown ones
 * and checks required keys only after endObject. toJson writes every key, info included, in a
 * fixed order through adapters obtained from Moshi once.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo

class NDMitsubishiMEDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDMitsubishiMEDashboardInfo>() {
    /**
     * Each name's position in this list equals its when branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Requested as a nullable type, so unlike stringAdapter it passes null through instead of
     * rejecting it.
     */
    private val nullableInfoAdapter: JsonAdapter<NDPWDBoardDashboardInfo.Info?> =
        moshi.adapter<NDPWDBoardDashboardInfo.Info?>(NDPWDBoardDashboardInfo.Info::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): NDMitsubishiMEDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDPWDBoardDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice is read again, and the new value overwrites the earlier
                // one.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // Accepts null: {"info":null} stores null, which is the same result as leaving the
                // key out.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // info needs no missing check. For example, {"uuid":"u","name":"n"} fails only because
        // onlineStatus is absent, not because info is.
        return NDMitsubishiMEDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
            info = info)
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiMEDashboardInfo?) {
        // Rejects a null value up front; use nullSafe() to serialize a nullable
        // NDMitsubishiMEDashboardInfo.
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

    /**
     * 49 is the exact length of the result: 20 for the prefix, 2 for the parentheses and 27 for
     * the class name.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter").append('(').append("NDMitsubishiMEDashboardInfo").append(')')
    }
}
