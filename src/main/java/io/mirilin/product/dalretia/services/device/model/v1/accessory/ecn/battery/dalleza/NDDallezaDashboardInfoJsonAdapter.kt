/*
 * Reads and writes NDDallezaDashboardInfo as a JSON object with the keys uuid, name, onlineStatus
 * and info, and hands each value to an adapter taken from Moshi at construction. The model is not
 * part of the JSON because the constructor fixes it. toJson never writes it, and fromJson skips a
 * model key like any other unknown name.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDDallezaDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDDallezaDashboardInfo>() {
    /**
     * A name's position in this list is the number selectName returns, so reordering these names
     * means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")
    /**
     * A single String adapter serves both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "uuid"
    )
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(
        NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus"
    )
    private val nullableInfoAdapter: JsonAdapter<NDDallezaDashboardInfo.Info?> = moshi.adapter(
        NDDallezaDashboardInfo.Info::class.java, emptySet(), "info"
    )

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NDDallezaDashboardInfo").append(')')
    }

    /**
     * Required keys are checked in two ways: an explicit null throws unexpectedNull at once, and a
     * key never seen throws missingProperty after the object closes. If a key repeats, the last
     * value wins. An object with uuid, name and onlineStatus but no info yields a device whose
     * info is null.
     */
    override fun fromJson(reader: JsonReader): NDDallezaDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDDallezaDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips an unknown name together with its whole value, so parsing resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid",
                    "uuid", reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name", reader
                )
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "onlineStatus",
                    "onlineStatus", reader
                )
                3 -> info = nullableInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NDDallezaDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus", "onlineStatus",
                reader
            ),
            info = info
        )
    }

    /**
     * Writes the four keys in a fixed order. info goes through its nullable adapter, so a missing
     * payload reaches the writer as null.
     */
    override fun toJson(writer: JsonWriter, value_: NDDallezaDashboardInfo?) {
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
