/*
 * Reads and writes NDKpGwbpADashboardInfo as a JSON object with four keys. Each value goes through
 * an adapter fetched from the Moshi instance at construction. The uuid, name and onlineStatus keys
 * are required and must not be null, while info may be null or absent. fromJson accepts the keys
 * in any order and builds the object only after the whole JSON object has been consumed. toJson
 * writes the keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDKpGwbpADashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDKpGwbpADashboardInfo>() {
    /**
     * The position of each name here is the index that fromJson matches, so reordering these names
     * requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "info",
    )

    /**
     * This one String adapter serves both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid",
    )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(
            NDDevice.OnlineStatus::class.java,
            emptySet(),
            "onlineStatus",
        )

    private val nullableInfoAdapter: JsonAdapter<NDKpGwbpADashboardInfo.Info?> =
        moshi.adapter(
            NDKpGwbpADashboardInfo.Info::class.java,
            emptySet(),
            "info",
        )

    override fun fromJson(reader: JsonReader): NDKpGwbpADashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDKpGwbpADashboardInfo.Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once with unexpectedNull,
                // instead of waiting for the missing-property check.
                0 ->
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )

                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )

                2 ->
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "onlineStatus",
                        "onlineStatus",
                        reader
                    )

                // info is read through the nullable adapter, so a JSON null, or no key at all,
                // leaves it null without error.
                3 -> info = nullableInfoAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped, name and value alike, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked only after endObject, and a key that never appeared throws
        // missingProperty here. Example: {"uuid":"a","name":"b"} fails on onlineStatus.
        return NDKpGwbpADashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            info = info,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDKpGwbpADashboardInfo?
    ) {
        // Writing a null object is refused. Callers that need to write null must wrap this adapter
        // with nullSafe().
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

        // The info name is always emitted. When info is null, the writer's serializeNulls setting
        // decides whether the entry appears as JSON null or is dropped.
        writer.name("info")
        nullableInfoAdapter.toJson(writer, value_.info)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDKpGwbpADashboardInfo)"
}
