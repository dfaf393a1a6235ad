/*
 * Converts NDMsystemR7K4F between objects and JSON with the keys uuid, name, onlineStatus and
 * attributes, the last in the TCP form. During fromJson each recognized key is decoded by a
 * delegate adapter that was requested from Moshi when this adapter was built, and the results wait
 * in locals until endObject. The device is constructed only once all four are present. toJson
 * writes the four keys in a fixed order and never writes the model, which the constructor fixes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs

class NDMsystemR7K4FJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDMsystemR7K4F>() {
    /**
     * These names index 0 to 3 in order; fromJson's when branches depend on that numbering.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * One adapter handles both string properties, uuid and name; "uuid" is only the field name
     * passed with the lookup.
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
     * attributes are decoded as TCPModbusAttrs, which matches the attribute type that
     * NDMsystemR7K4F takes.
     */
    private val tCPModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> =
        moshi.adapter(
            TCPModbusAttrs::class.java,
            emptySet(),
            "attributes",
        )

    override fun toString(): String = "GeneratedJsonAdapter(NDMsystemR7K4F)"

    override fun fromJson(reader: JsonReader): NDMsystemR7K4F {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: TCPModbusAttrs? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Known keys may come in any order, and a repeated key replaces the earlier value.
                // Any explicit null among them raises an unexpected-null error at once.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus =
                    onlineStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes =
                    tCPModbusAttrsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // For an unknown key selectName returns -1 and leaves the name unread, so
                    // skipName must come before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absent properties are reported in argument order; for example {"uuid":"a"} fails on
        // name, not on attributes.
        return NDMsystemR7K4F(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDMsystemR7K4F?,
    ) {
        // A null value cannot be written here; nullable values need the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output keys always follow the order uuid, name, onlineStatus, attributes, whatever order
        // they were read in.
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
