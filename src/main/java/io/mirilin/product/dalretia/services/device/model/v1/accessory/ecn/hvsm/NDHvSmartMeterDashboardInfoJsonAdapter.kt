/*
 * Converts NDHvSmartMeterDashboardInfo to and from a JSON object keyed uuid, name, onlineStatus
 * and info. fromJson matches each key against options, decodes it with the adapter for its type
 * and holds the value in a local until endObject, then passes all four to the constructor. uuid,
 * name and onlineStatus are required and non-null, while info is optional. The nested info object
 * is decoded by the adapter Moshi supplies for NDHvSmartMeterDashboardInfo.Info, and toJson writes
 * the four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDHvSmartMeterDashboardInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDHvSmartMeterDashboardInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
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

    /**
     * Nullable to match the info property; an absent info key simply leaves the local null.
     */
    private val nullableInfoAdapter: JsonAdapter<NDHvSmartMeterDashboardInfo.Info?> =
        moshi.adapter(
            NDHvSmartMeterDashboardInfo.Info::class.java,
            emptySet(),
            "info",
        )

    override fun fromJson(reader: JsonReader): NDHvSmartMeterDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDHvSmartMeterDashboardInfo.Info? = null
        reader.beginObject()
        // Key order does not matter, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key throws here, as soon as it is met,
                // rather than after the object is read.
                0 ->
                    uuid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "uuid",
                                "uuid",
                                reader,
                            )
                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                2 ->
                    onlineStatus =
                        onlineStatusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "onlineStatus",
                                "onlineStatus",
                                reader,
                            )
                // info gets no null check here, so it never triggers this adapter's missing-key or
                // unexpected-null errors.
                3 ->
                    info =
                        nullableInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing-key checks run in argument order, so with name and onlineStatus both absent the
        // error reports name.
        return NDHvSmartMeterDashboardInfo(
            uuid =
                uuid
                    ?: throw Util.missingProperty(
                        "uuid",
                        "uuid",
                        reader,
                    ),
            name =
                name
                    ?: throw Util.missingProperty(
                        "name",
                        "name",
                        reader,
                    ),
            onlineStatus =
                onlineStatus
                    ?: throw Util.missingProperty(
                        "onlineStatus",
                        "onlineStatus",
                        reader,
                    ),
            info = info,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDHvSmartMeterDashboardInfo?) {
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
        // info is always named; for a null info, whether the key appears in the output depends on
        // the writer's serializeNulls setting.
        writer.name("info")
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }

    /**
     * 49 is the length of the string passed beside it.
     */
    override fun toString(): String =
        AppUtils.prefixWithInt(49, "GeneratedJsonAdapter(NDHvSmartMeterDashboardInfo)")
}
