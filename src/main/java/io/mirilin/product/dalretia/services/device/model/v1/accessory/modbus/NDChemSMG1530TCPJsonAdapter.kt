/*
 * Converts NDChemSMG1530TCP to and from a JSON object with the keys uuid, name, onlineStatus and
 * attributes. Each value is handled by an adapter taken from the Moshi instance when this adapter
 * is built. fromJson reads the keys in any order into local variables and builds the device only
 * after the object closes. toJson writes the same four keys in a fixed order. No device-model key
 * is read or written, because the constructed class sets the model itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs

/**
 * Moshi resolves all three delegate adapters in the field initialisers, so a type with no
 * registered adapter fails when this adapter is constructed, not on first use.
 */
class NDChemSMG1530TCPJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDChemSMG1530TCP>() {
    /**
     * The positions here are what the when branches in fromJson match on: 0 uuid, 1 name, 2
     * onlineStatus, 3 attributes. Reordering these strings without changing the branches would put
     * values in the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * One String adapter serves both uuid and name, although it is requested under the name
     * "uuid".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Resolved through Moshi, so this file does not depend on how TCPModbusAttrs is laid out in
     * JSON.
     */
    private val tCPModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> =
        moshi.adapter(TCPModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = AppUtils.prefixWithInt(38, "GeneratedJsonAdapter(NDChemSMG1530TCP)")

    override fun fromJson(reader: JsonReader): NDChemSMG1530TCP {
        reader.beginObject()

        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: TCPModbusAttrs? = null
        // If a key appears twice, the later value overwrites the earlier one, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options and leaves that name unread,
                    // so both the name and its value must be skipped. This lets unknown keys pass
                    // silently.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key throws at once and names that key. An
                // absent key is a different case, handled after the loop.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid", "uuid", reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "onlineStatus", "onlineStatus", reader
                )
                3 -> attributes = tCPModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "attributes", "attributes", reader
                )
            }
        }
        // A variable still null here means its key never appeared. The checks run in constructor
        // order, so {"name":"x"} reports uuid as missing, not onlineStatus.
        reader.endObject()
        return NDChemSMG1530TCP(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus",
                "onlineStatus",
                reader
            ),
            attributes = attributes ?: throw Util.missingProperty(
                "attributes", "attributes", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDChemSMG1530TCP?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        tCPModbusAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
