/*
 * Converts NDTaipowerDashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info. Reading fills one local per known key, in whatever order the keys arrive,
 * and builds the object only after the whole object is consumed, so required fields are checked at
 * the end. uuid, name and onlineStatus must be present and non-null, while info may be absent or
 * null. Writing emits the four keys in a fixed order through the same child adapters.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDTaipowerDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDTaipowerDashboardInfo>() {

    /**
     * Indexes here match the when branches in fromJson (0 uuid, 1 name, 2 onlineStatus, 3 info),
     * so reordering this list without the branches would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")
    /**
     * One String adapter serves both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val nullableInfoAdapter: JsonAdapter<NDTaipowerDashboardInfo.Info?> = moshi.adapter(
        NDTaipowerDashboardInfo.Info::class.java, emptySet(), "info",
    )

    override fun toString(): String = "GeneratedJsonAdapter(NDTaipowerDashboardInfo)"

    override fun fromJson(reader: JsonReader): NDTaipowerDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDTaipowerDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)

                // There is no null check here: an explicit null and an absent key both leave info
                // null.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options is dropped with its whole value, however nested, so
                    // extra keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NDTaipowerDashboardInfo(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            info
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDTaipowerDashboardInfo?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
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
