/*
 * Reads and writes an NDDarfonSC5001 device as a JSON object with the keys uuid, name,
 * onlineStatus and attributes. fromJson collects each known key into a local, skips unknown keys,
 * and builds the device only after the object closes. A key that is present with a null value
 * fails at once, while a key that never appears fails only at the end. toJson writes the four keys
 * in a fixed order by handing each value to its own adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs

/**
 * Moshi JsonAdapter for [NDDarfonSC5001].
 */
class NDDarfonSC5001JsonAdapter(moshi: Moshi) : JsonAdapter<NDDarfonSC5001>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * This one String adapter serves both uuid and name; the "uuid" label only names the property
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val tcpModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> = moshi.adapter(TCPModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = "GeneratedJsonAdapter(NDDarfonSC5001)"

    override fun fromJson(reader: JsonReader): NDDarfonSC5001? {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: TCPModbusAttrs? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that branch drops the key and
            // its value so extra fields don't break parsing.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull right here; if the same key appears
                // twice, the later value wins.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> {
                    attributes = tcpModbusAttrsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key left unset after the loop throws missingProperty; for example, JSON
        // with only uuid and name fails on onlineStatus.
        return NDDarfonSC5001(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDDarfonSC5001?) {
        // A null device is refused; wrapping the adapter with nullSafe writes JSON null instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        tcpModbusAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
