/*
 * Converts NDBeepDashboardInfo to and from a JSON object with Moshi. fromJson reads every key in
 * one pass into locals, skips unknown keys, then checks the required ones after the object closes.
 * uuid, name and onlineStatus must be present and non-null, while info may be absent or null.
 * toJson writes all four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDBeepDashboardInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDBeepDashboardInfo>() {
    /**
     * selectName returns a key's position in this list, and that position picks the when branch.
     * Reordering the list without reordering the branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

    /**
     * A single String adapter serves both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val nullableInfoAdapter: JsonAdapter<NDBeepDashboardInfo.Info?> =
        moshi.adapter(NDBeepDashboardInfo.Info::class.java, emptySet(), "info")

    public override fun toString(): String = "GeneratedJsonAdapter(${"NDBeepDashboardInfo"})"

    override fun fromJson(reader: JsonReader): NDBeepDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDBeepDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; the key and its whole value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while a key that never
                    // appears fails only after the loop with missingProperty.
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader)
                    if (onlineStatus == null) {
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                    }
                }
                // info accepts null. For every key, a repeated key overwrites the earlier value,
                // so the last one wins.
                3 -> info = nullableInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required fields are checked in the order uuid, name, onlineStatus, so only the first
        // missing one is reported.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        } else {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            } else {
                if (onlineStatus == null) {
                    throw Util.missingProperty("onlineStatus", "onlineStatus", reader)
                } else {
                    return NDBeepDashboardInfo(uuid, name, onlineStatus, info,)
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDBeepDashboardInfo?,
    ) {
        // A null value is rejected, so callers that need to write null must use nullSafe() on this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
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
}
