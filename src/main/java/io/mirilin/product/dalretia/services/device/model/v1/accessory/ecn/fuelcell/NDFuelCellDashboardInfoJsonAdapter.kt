/*
 * Converts NDFuelCellDashboardInfo to and from a JSON object with Moshi, using one adapter per
 * property type taken from the Moshi instance at construction. fromJson collects each recognised
 * key into a local, skips unknown keys, and builds the object only after the closing brace, so
 * missing required fields are reported at that point. uuid, name and onlineStatus are required,
 * while info may be absent or null. toJson writes the four keys back in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo.Info

class NDFuelCellDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDFuelCellDashboardInfo>() {
    /**
     * Each key's position here is the index selectName returns, and the when branches in fromJson
     * depend on it; for example, "onlineStatus" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "info"
    )

    /**
     * Shared by both uuid and name, even though it is requested under the uuid label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<OnlineStatus> = moshi.adapter(OnlineStatus::class.java, emptySet(),
        "onlineStatus")

    private val nullableInfoAdapter: JsonAdapter<Info?> = moshi.adapter(Info::class.java, emptySet(), "info")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NDFuelCellDashboardInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): NDFuelCellDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: OnlineStatus? = null
        var info: Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required key fails here at once, and a repeated key
                // overwrites the earlier value.
                0 -> uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = this.onlineStatusAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> info = this.nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed name and value together so the loop stays aligned;
                    // for example, {"extra":[1,2]} is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are still null here and throw a missing-property
        // error, while info is passed through as null.
        return NDFuelCellDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                    reader),
            info = info,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDFuelCellDashboardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        this.onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("info")
        this.nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
