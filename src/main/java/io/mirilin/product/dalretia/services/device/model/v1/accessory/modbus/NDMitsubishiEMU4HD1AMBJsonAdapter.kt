/*
 * Maps NDMitsubishiEMU4HD1AMB to a four-key JSON object and back, using String,
 * NDDevice.OnlineStatus and RTUModbusAttrs delegates fetched once from the given Moshi. Reading
 * gathers values into locals in whatever order the keys arrive. It throws on an explicit null
 * straight away and on an absent key once the object ends, and only then constructs the device.
 * Writing emits uuid, name, onlineStatus and attributes in that order. The device model is left
 * out of the JSON both ways because the class supplies it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDMitsubishiEMU4HD1AMBJsonAdapter(moshi: Moshi) : JsonAdapter<NDMitsubishiEMU4HD1AMB>() {

    /**
     * selectName returns a key's position in this list, or -1 if the key is not listed, and that
     * number drives the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "name", "onlineStatus", "attributes")

    /**
     * One String delegate serves both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
            moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
            moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String {
        // 44 is the exact length of the text, so no resizing occurs.
        return buildString(44) { append("GeneratedJsonAdapter(NDMitsubishiEMU4HD1AMB)") }
    }

    override fun fromJson(reader: JsonReader): NDMitsubishiEMU4HD1AMB {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    uuid = this.stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid",
                                reader)
                    }
                }
                1 -> {
                    // Example: {"uuid":"a","name":null} throws here in the name branch, while
                    // {"uuid":"a"} gets through the loop and fails later on the missing name.
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name",
                                reader)
                    }
                }
                2 -> {
                    onlineStatus = this.onlineStatusAdapter.fromJson(reader)
                    if (onlineStatus == null) {
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus",
                                reader)
                    }
                }
                3 -> {
                    // attributes is required like the strings, so an explicit null stops parsing
                    // here.
                    attributes = this.rTUModbusAttrsAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw Util.unexpectedNull("attributes", "attributes",
                                reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each check raises missingProperty for the first absent key, tested in the order uuid,
        // name, onlineStatus, attributes.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (onlineStatus == null) {
            throw Util.missingProperty("onlineStatus", "onlineStatus",
                    reader)
        }
        if (attributes == null) {
            throw Util.missingProperty("attributes", "attributes", reader)
        }
        return NDMitsubishiEMU4HD1AMB(uuid, name, onlineStatus, attributes)
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiEMU4HD1AMB?) {
        // Only non-null values can be written; the message points callers with nullable values to
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        this.onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        this.rTUModbusAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
