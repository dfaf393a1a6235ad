/*
 * Converts NDYaskawaEnewellSOLP2H objects to and from JSON objects with the keys uuid, name,
 * onlineStatus and attributes. The Moshi instance passed to the constructor supplies one delegate
 * adapter per value type. Those delegates and the key table are built once and reused on every
 * call. fromJson reads the keys in any order, passes each known value to its delegate, and builds
 * the device only after the object closes. toJson writes the same four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDYaskawaEnewellSOLP2HJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDYaskawaEnewellSOLP2H>() {
    /**
     * Key table for selectName. The position of each key here is the branch number used in
     * fromJson, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name",
        "onlineStatus", "attributes")

    /**
     * Used for both uuid and name, which are both required, non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
        moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = AppUtils.buildString(44,
        "GeneratedJsonAdapter(NDYaskawaEnewellSOLP2H)")






    override fun fromJson(reader: JsonReader): NDYaskawaEnewellSOLP2H {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped together with its value, so an extra key
            // such as a model field does not fail the read. A repeated key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key throws here at once. An absent key is
                // only detected after the loop.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus",
                    "onlineStatus", reader)
                3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
                    "attributes", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object lacking both uuid and name
        // reports uuid.
        return NDYaskawaEnewellSOLP2H(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?:
                        throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDYaskawaEnewellSOLP2H?) {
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
        writer.name("attributes")
        rTUModbusAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
