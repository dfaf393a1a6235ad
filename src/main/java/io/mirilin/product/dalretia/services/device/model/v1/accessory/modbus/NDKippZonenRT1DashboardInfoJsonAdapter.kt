/*
 * Reads and writes NDKippZonenRT1DashboardInfo as JSON objects with the keys uuid, name,
 * onlineStatus and info. uuid, name and onlineStatus are required and non-null. info is optional:
 * absent or null both leave it null. Unknown keys are skipped, and toJson always writes the four
 * names in one order. Decoding Info itself is delegated to whatever adapter Moshi resolves for
 * NDKippZonenRT1DashboardInfo.Info.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDKippZonenRT1DashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDKippZonenRT1DashboardInfo>() {
    /**
     * Position in this list is the branch number in fromJson: info is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
        "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
            moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Typed as nullable, so its result is stored without a null check, unlike the other three
     * fields.
     */
    private val nullableInfoAdapter: JsonAdapter<NDKippZonenRT1DashboardInfo.Info?> =
            moshi.adapter(NDKippZonenRT1DashboardInfo.Info::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): NDKippZonenRT1DashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDKippZonenRT1DashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                    "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // No throw here: {"info":null} and a missing info key both produce a device whose
                // info is null.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only uuid, name and onlineStatus are checked; info passes through as read, null or not.
        return NDKippZonenRT1DashboardInfo(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus",
                        "onlineStatus", reader),
                info = info
        )
    }

    override fun toJson(writer: JsonWriter, value: NDKippZonenRT1DashboardInfo?) {
        // A null dashboard object is refused; nullable callers wrap the adapter with nullSafe().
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
        // value.info may be null here, and it is handed to the Info adapter as is.
        nullableInfoAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDKippZonenRT1DashboardInfo)"
}
