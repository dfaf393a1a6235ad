/*
 * Converts NDFloorHeaterDashboardInfo to and from JSON with Moshi. Reading fills four locals from
 * matching keys, rejecting an explicit null for uuid, name or onlineStatus at once and reporting
 * any of them still missing after the object ends; info may be absent or null. The model is never
 * read or written, since the class fixes it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDFloorHeaterDashboardInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDFloorHeaterDashboardInfo>() {
    /**
     * Indexes 0 to 3 here drive the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "info")
    /**
     * Non-null string adapter reused for both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uuid"
        )
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(
            NDDevice.OnlineStatus::class.java,
            emptySet(),
            "onlineStatus"
        )
    /**
     * Nullable, so a JSON null for info becomes a null Info rather than an error.
     */
    private val nullableInfoAdapter: JsonAdapter<NDFloorHeaterDashboardInfo.Info?> =
        moshi.adapter(
            NDFloorHeaterDashboardInfo.Info::class.java,
            emptySet(),
            "info"
        )

    override fun toString(): String = AppUtils.prefixWithInt(
                48,
            "GeneratedJsonAdapter(NDFloorHeaterDashboardInfo)"
        )

    /**
     * Duplicate keys overwrite earlier values, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): NDFloorHeaterDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDFloorHeaterDashboardInfo.Info? = null
        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        uuid = stringAdapter.fromJson(this)
                        if (uuid == null) {
                            // A present but null uuid fails here with unexpectedNull, distinct
                            // from the missingProperty error for an absent key.
                            throw Util.unexpectedNull(
                                    "uuid", "uuid", this)
                        }
                    }
                    1 -> {
                        name = stringAdapter.fromJson(this)
                        if (name == null) {
                            throw Util.unexpectedNull(
                                    "name", "name", this)
                        }
                    }
                    2 -> {
                        onlineStatus = onlineStatusAdapter.fromJson(this)
                        if (onlineStatus == null) {
                            throw Util.unexpectedNull(
                                        "onlineStatus", "onlineStatus", this)
                        }
                    }
                    3 -> {
                        info = nullableInfoAdapter.fromJson(this)
                    }
                    -1 -> {
                        // Keys outside the options table are dropped along with their values.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Any required field never seen throws missingProperty here, after the whole object
            // has been consumed.
            NDFloorHeaterDashboardInfo(
                    uuid = uuid ?:
                    throw Util.missingProperty("uuid", "uuid", this),
                    name = name ?:
                    throw Util.missingProperty("name", "name", this),
                    onlineStatus = onlineStatus ?:
                    throw Util.missingProperty("onlineStatus",
                    "onlineStatus", this),
                    info = info
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDFloorHeaterDashboardInfo?,
    ) {
        // Writes fail fast for a null value instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }

        // Fields are written in the same order as the options table, with info passed to the
        // nullable adapter.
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
