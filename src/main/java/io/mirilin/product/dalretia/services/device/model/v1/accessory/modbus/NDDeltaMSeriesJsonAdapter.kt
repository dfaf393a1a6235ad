/*
 * Converts between NDDeltaMSeries and a JSON object with the keys uuid, name, onlineStatus and
 * attributes. fromJson reads the keys in any order, stores each value in a local variable through
 * the matching delegate adapter, and builds the instance only after the closing brace. An explicit
 * null therefore fails as soon as it is read, while an absent key fails at construction. toJson
 * writes the same four keys in a fixed order through the same delegates.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

@OptIn(ExperimentalStdlibApi::class)
class NDDeltaMSeriesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NDDeltaMSeries>() {
    /**
     * selectName returns a key's position in this list, and the when in fromJson relies on that
     * order: 0 uuid, 1 name, 2 onlineStatus, 3 attributes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "name",
            "onlineStatus",
            "attributes")

    /**
     * One String delegate serves both uuid and name; the "uuid" argument only names the field in
     * Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
            moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(),
            "onlineStatus")

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
            moshi.adapter<RTUModbusAttrs>(RTUModbusAttrs::class.java, emptySet(), "attributes")

    /**
     * Capacity 36 is exactly the label's length: 20 characters for GeneratedJsonAdapter, 14 for
     * NDDeltaMSeries and two parentheses.
     */
    override fun toString(): kotlin.String = buildString(36) {
            append("GeneratedJsonAdapter(NDDeltaMSeries)") }

    override fun fromJson(reader: JsonReader): NDDeltaMSeries {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so {"uuid":"a","uuid":"b"} keeps
                // "b".
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 ->
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?:
                		throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue, which discards the whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object lacking both name and
        // attributes reports name.
        return NDDeltaMSeries(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus",
                        "onlineStatus", reader),
                attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
                		reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDDeltaMSeries?) {
        // A null argument throws instead of writing JSON null; callers that need null output wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        rTUModbusAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
