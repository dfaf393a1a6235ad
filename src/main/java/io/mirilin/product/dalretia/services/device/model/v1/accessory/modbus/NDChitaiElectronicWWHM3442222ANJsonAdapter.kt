/*
 * Reads and writes NDChitaiElectronicWWHM3442222AN as a JSON object with the required keys uuid,
 * name, onlineStatus and attributes. The attributes are RTUModbusAttrs and are passed to their own
 * Moshi adapter. fromJson gathers the values as the keys arrive, then checks that all four are
 * present before calling the constructor. toJson emits them in one fixed order. The device model
 * is never part of the JSON, because the class supplies it.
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

/**
 * All delegate adapters are resolved during construction, so a missing adapter for any field type
 * fails here.
 */
class NDChitaiElectronicWWHM3442222ANJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDChitaiElectronicWWHM3442222AN>() {
    /**
     * Each string's position is the number its when branch in fromJson expects. Keep the list
     * order and the branches in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * Shared by uuid and name; the "uuid" label passed to Moshi does not restrict it to that
     * field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
        moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = AppUtils.prefixWithInt(53, "GeneratedJsonAdapter(NDChitaiElectronicWWHM3442222AN)")

    override fun fromJson(reader: JsonReader): NDChitaiElectronicWWHM3442222AN {
        reader.beginObject()

        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null
        // The loop ends when the object has no more names. A duplicated key silently replaces the
        // value read before it.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is left unread by selectName, so the name is skipped first
                    // and then its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but set to null fails here with an unexpected-null error.
                // This is distinct from the missing-property error raised after the loop.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid", "uuid", reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "onlineStatus", "onlineStatus", reader
                )
                3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "attributes", "attributes", reader
                )
            }
        }
        // Every key that never appeared is still null at this point. The checks run uuid first, so
        // an empty object {} is reported as missing uuid.
        reader.endObject()
        return NDChitaiElectronicWWHM3442222AN(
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

    override fun toJson(writer: JsonWriter, value_: NDChitaiElectronicWWHM3442222AN?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is always uuid, name, onlineStatus, attributes, whatever order the input
        // had.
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
