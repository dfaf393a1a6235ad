/*
 * Converts RatocBTTHM1DashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info. Field adapters are fetched from Moshi once, at construction. fromJson
 * collects values in any key order and checks the required ones before building the object, while
 * toJson writes the four keys in a fixed order. The nested info object is handed to whatever
 * adapter Moshi supplies for Info.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.ratoc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class RatocBTTHM1DashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RatocBTTHM1DashboardInfo>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson: uuid 0, name 1,
     * onlineStatus 2, info 3. Reordering one side without the other assigns values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")
    /**
     * One String adapter serves both uuid and name; the "uuid" argument only labels the property
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val nullableInfoAdapter: JsonAdapter<RatocBTTHM1DashboardInfo.Info?> =
        moshi.adapter<RatocBTTHM1DashboardInfo.Info?>(RatocBTTHM1DashboardInfo.Info::class.java, emptySet(), "info")

    /**
     * Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("RatocBTTHM1DashboardInfo").append(')') }

    override fun fromJson(reader: JsonReader): RatocBTTHM1DashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: RatocBTTHM1DashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once with unexpectedNull,
                // before the rest of the object is read. A repeated key overwrites the earlier
                // value.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // info may be null or absent, and both cases leave it null without an error.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys (index -1) are skipped together with their values, so extra
                    // fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing required keys are only detected after the whole object is consumed; e.g.
        // {"uuid":"a","name":"b"} reads cleanly and then fails with missingProperty on
        // onlineStatus.
        reader.endObject()
        return RatocBTTHM1DashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            info = info
        )
    }

    override fun toJson(writer: JsonWriter, value: RatocBTTHM1DashboardInfo?) {
        if (value == null) {
            // A null top-level value is rejected here, so callers that need nulls must wrap the
            // adapter with nullSafe().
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
        // info goes through the nullable adapter, so a null info writes JSON null instead of
        // throwing. Whether the key then appears depends on the writer's serializeNulls setting.
        nullableInfoAdapter.toJson(writer, value.info)
        writer.endObject()
    }
}
