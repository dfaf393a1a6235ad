/*
 * Converts between JSON objects and NDIcpDasPm3133 devices using Moshi. fromJson reads the object
 * key by key, matches each name to an index in options, and hands each value to the adapter kept
 * for its type. It builds the device only after the object is closed and all four fields have
 * arrived. toJson writes the same four keys in a fixed order. The three delegate adapters are
 * looked up from the Moshi instance once, at construction, and reused on every call.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDIcpDasPm3133JsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDIcpDasPm3133>() {
    /**
     * The index order here (uuid 0, name 1, onlineStatus 2, attributes 3) is what the numbered
     * branches in fromJson rely on, so reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
        "attributes")

    /**
     * One String adapter serves both uuid and name, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
            moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
            moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): NDIcpDasPm3133 {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key sent as JSON null fails here with unexpectedNull, while a key that never
                // appears fails after the loop with missingProperty; if a key repeats, the last
                // value wins.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                    "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including any nested object or array, so
                    // the loop resumes cleanly at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with uuid, name and onlineStatus but no attributes key ends the loop
        // with attributes still null, so the elvis throws missingProperty for attributes.
        return NDIcpDasPm3133(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus",
                        "onlineStatus", reader),
                attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NDIcpDasPm3133?) {
        if (value == null) {
            // A null device is rejected rather than written as JSON null; a caller that must write
            // nulls wraps this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value.onlineStatus)
        writer.name("attributes")
        rTUModbusAttrsAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDIcpDasPm3133)"
}
