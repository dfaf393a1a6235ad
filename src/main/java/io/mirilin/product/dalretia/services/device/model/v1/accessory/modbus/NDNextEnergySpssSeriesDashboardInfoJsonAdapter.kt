/*
 * Converts between a JSON object with the keys uuid, name, onlineStatus and info and an
 * NDNextEnergySpssSeriesDashboardInfo. Reading is one pass over the object: each key is matched by
 * position against a prebuilt option table and its value goes to a field adapter that Moshi
 * resolved in the constructor. Writing puts the same four keys out in a fixed order using those
 * adapters.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo.Info

class NDNextEnergySpssSeriesDashboardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDNextEnergySpssSeriesDashboardInfo>() {
    /**
     * selectName returns a key's index in this list, so the numbers 0 to 3 in the when of fromJson
     * must follow this order exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "info"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(
        NDDevice.OnlineStatus::class.java,
        emptySet(),
        "onlineStatus"
    )

    /**
     * Declared nullable so a null from it is kept; uuid, name and onlineStatus, by contrast, throw
     * on an explicit JSON null.
     */
    private val nullableInfoAdapter: JsonAdapter<Info?> = moshi.adapter(
        Info::class.java,
        emptySet(),
        "info"
    )

    override fun toString(): String = "GeneratedJsonAdapter(NDNextEnergySpssSeriesDashboardInfo)"

    override fun fromJson(reader: JsonReader): NDNextEnergySpssSeriesDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key occurs twice, the later value overwrites the earlier, since each branch
            // only reassigns its local variable.
            when (reader.selectName(options)) {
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
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Because an unmatched name is left unread by selectName, it is skipped first
                    // and its value after it, keeping the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject: for example
        // {"uuid":…,"name":…,"onlineStatus":…} builds with info null, but dropping onlineStatus
        // fails here as a missing property.
        return NDNextEnergySpssSeriesDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus",
                "onlineStatus",
                reader
            ),
            info = info
        )
    }

    /**
     * Null input is rejected; wrap the adapter with nullSafe() wherever the value may be null.
     */
    override fun toJson(writer: JsonWriter, value_: NDNextEnergySpssSeriesDashboardInfo?) {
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
}
