/*
 * Converts NDEVChargerDisChargerDashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info. fromJson reads the keys in any order into nullable locals and builds the
 * instance only after endObject. uuid, name and onlineStatus must be present and non-null, while
 * info may be absent or null. The three delegate adapters are fetched from the Moshi instance
 * once, when this adapter is constructed, and reused on every call.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDEVChargerDisChargerDashboardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDEVChargerDisChargerDashboardInfo>() {
    public override fun fromJson(reader: JsonReader): NDEVChargerDisChargerDashboardInfo {
        var uuid: kotlin.String? = null
        var name: kotlin.String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDEVChargerDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the key within options, so these branch numbers
            // must stay in the same order as the names listed there. A key that repeats overwrites
            // the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull. A key that never
                    // appears is a separate case, reported after the loop by missingProperty.
                    if (uuid == null) {
                        throw Util.unexpectedNull(
                            "uuid", "uuid", reader
                        )
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                    }
                }

                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader)
                    if (onlineStatus == null) {
                        throw Util.unexpectedNull(
                            "onlineStatus",
                            "onlineStatus",
                            reader
                        )
                    }
                }

                // info has no null check, so {"info": null} and an object with no info key both
                // give a null info.
                3 -> {
                    info =
                        nullableInfoAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When selectName returns -1 it has not consumed the name. The name is
                    // therefore skipped first, then its value, which can be a whole nested object
                    // or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only name, onlineStatus and an extra key skips the extra key,
        // leaves uuid null and throws missingProperty for uuid, so no instance is built.
        return NDEVChargerDisChargerDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty(
                "uuid", "uuid", reader
            ),

            name = name ?: throw Util.missingProperty(
                "name", "name", reader
            ),

            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus", "onlineStatus", reader
            ),

            info = info,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: NDEVChargerDisChargerDashboardInfo?,
    ) {
        // This adapter cannot write a top-level null itself. Callers that may pass null need the
        // nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All four names are written in the same order as options. writer.name is called for info
        // even when it is null, and the writer's null handling decides what reaches the output.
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

    public override fun toString(): String =
        "GeneratedJsonAdapter(" + "NDEVChargerDisChargerDashboardInfo" + ")"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "info",
    )

    /**
     * One String adapter serves both uuid and name, even though it was requested with the uuid
     * label.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Declared nullable because info is optional both when reading and when writing.
     */
    private val nullableInfoAdapter: JsonAdapter<NDEVChargerDashboardInfo.Info?> =
        moshi.adapter(NDEVChargerDashboardInfo.Info::class.java, emptySet(), "info")
}
