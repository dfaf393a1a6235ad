/*
 * Maps NDIksIDencon devices to and from JSON objects. fromJson accepts keys in any order, ignores
 * unknown ones, and needs uuid, name, onlineStatus and attributes, each non-null. toJson writes
 * those four keys back in one fixed order. Attributes go through a TCPModbusAttrs adapter, which
 * is the only difference in shape from the RTU device adapters beside it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs

class NDIksIDenconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDIksIDencon>() {
    /**
     * Names listed here are matched by position: 0 uuid, 1 name, 2 onlineStatus, 3 attributes, as
     * the when branches below expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
        "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
            moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * The attributes value is decoded as TCPModbusAttrs, matching the constructor parameter of
     * NDIksIDencon.
     */
    private val tCPModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> =
            moshi.adapter(TCPModbusAttrs::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): NDIksIDencon {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: TCPModbusAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null check per value: {"uuid":null} throws unexpectedNull immediately, before
                // later keys are read.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                    "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes = tCPModbusAttrsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as a unit also covers nested objects, so extra fields of
                    // any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject succeeds; any required field never seen makes its own
        // missingProperty throw here.
        return NDIksIDencon(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus",
                        "onlineStatus", reader),
                attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NDIksIDencon?) {
        if (value == null) {
            // Rejects null instead of writing JSON null; wrap with nullSafe() to allow null
            // devices.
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
        tCPModbusAttrsAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDIksIDencon)"
}
