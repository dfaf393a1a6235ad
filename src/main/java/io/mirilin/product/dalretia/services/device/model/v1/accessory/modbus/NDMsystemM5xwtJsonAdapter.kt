/*
 * Maps NDMsystemM5xwt to and from a four-key JSON object: uuid, name, onlineStatus and attributes
 * in the RTU form. fromJson loops over the object's keys, decodes each known one through a
 * delegate adapter built once from the Moshi instance, and after the object closes it requires all
 * four values before calling the constructor. toJson is the reverse and always emits the keys in
 * the same order. The model is not among the keys.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDMsystemM5xwtJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDMsystemM5xwt>() {
    /**
     * The position of each name is the number returned by selectName and used as a when branch in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * Shared by the uuid and name keys; the "uuid" argument is only the field name passed to
     * Moshi.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uuid",
        )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(
            NDDevice.OnlineStatus::class.java,
            emptySet(),
            "onlineStatus",
        )

    /**
     * Decodes attributes as RTUModbusAttrs, so a TCP-form attributes object is not expected here.
     */
    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
        moshi.adapter(
            RTUModbusAttrs::class.java,
            emptySet(),
            "attributes",
        )

    override fun toString(): String = "GeneratedJsonAdapter(NDMsystemM5xwt)"

    override fun fromJson(reader: JsonReader): NDMsystemM5xwt {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws immediately. A key that appears twice keeps its
            // last value, and key order does not matter.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus =
                    onlineStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes =
                    rTUModbusAttrsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown keys, including any "model" key, are dropped: the name first, since
                    // selectName left it unread, then its value however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every value must have been seen; a missing one throws, the first in argument order being
        // reported, so an object lacking both name and attributes fails on name.
        return NDMsystemM5xwt(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDMsystemM5xwt?,
    ) {
        // Writing refuses null rather than emitting JSON null; wrap the adapter with nullSafe()
        // for nullable values.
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
