/*
 * Reads and writes NDIcpDasPm4324 devices as JSON objects with the keys uuid, name, onlineStatus
 * and attributes. Reading fills four nullable locals while scanning keys in any order, then checks
 * them all at once when it builds the device. Writing emits the keys in a fixed order through the
 * same delegate adapters. Those delegates come from the Moshi instance passed in, so the
 * attributes format depends on whatever adapter that instance resolves for RTUModbusAttrs.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDIcpDasPm4324JsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDIcpDasPm4324>() {
    /**
     * selectName returns the position of a matched name in this list, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
        "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
            moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Obtained once here; a failure to resolve an RTUModbusAttrs adapter surfaces when this
     * adapter is constructed, not while parsing.
     */
    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
            moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): NDIcpDasPm4324 {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The elvis throw rejects an explicit JSON null at once and reports the current
                // path; a duplicate uuid key silently replaces the earlier value.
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
                    // On -1 the unmatched name is still unread, so the name must be skipped before
                    // its value, or the reader would fall out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing field fails separately, checked in argument order; an object with no keys
        // at all throws for uuid first.
        return NDIcpDasPm4324(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus",
                        "onlineStatus", reader),
                attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NDIcpDasPm4324?) {
        if (value == null) {
            // Written non-null only: passing null throws here, so nullable callers go through
            // nullSafe().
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

    override fun toString(): String = "GeneratedJsonAdapter(NDIcpDasPm4324)"
}
