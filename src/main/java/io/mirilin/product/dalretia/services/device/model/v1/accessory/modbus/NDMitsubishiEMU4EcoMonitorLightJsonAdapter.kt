/*
 * Converts NDMitsubishiEMU4EcoMonitorLight to and from a JSON object with the keys uuid, name,
 * onlineStatus and attributes. The given Moshi supplies one delegate adapter per value type, built
 * once and reused on every call. fromJson gathers each key into a local. It rejects explicit nulls
 * at once and absent keys after the object closes, then calls the constructor, which supplies the
 * model itself. toJson writes the same four keys in a fixed order and leaves the model out.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDMitsubishiEMU4EcoMonitorLightJsonAdapter(moshi: Moshi) : JsonAdapter<NDMitsubishiEMU4EcoMonitorLight>() {

    /**
     * The position of each key here is the index selectName returns in fromJson, so reordering
     * these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "name", "onlineStatus", "attributes")

    /**
     * Shared by uuid and name; the name argument only labels the property if Moshi has no String
     * adapter to give.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
            moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
            moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String {
        // 53 is exactly the length of the appended text, so the builder never grows.
        return buildString(53) { append("GeneratedJsonAdapter(NDMitsubishiEMU4EcoMonitorLight)") }
    }

    override fun fromJson(reader: JsonReader): NDMitsubishiEMU4EcoMonitorLight {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a key seen twice overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    uuid = this.stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        // Thrown when a key is present with a JSON null, as opposed to
                        // missingProperty below, which covers a key that never appeared.
                        throw Util.unexpectedNull("uuid", "uuid",
                                reader)
                    }
                }
                1 -> {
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
                    attributes = this.rTUModbusAttrsAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw Util.unexpectedNull("attributes", "attributes",
                                reader)
                    }
                }
                -1 -> {
                    // Unknown keys and their values, nested objects included, are consumed so the
                    // loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // After the loop a null here can only mean the key was absent, since explicit nulls have
        // already thrown.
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
        return NDMitsubishiEMU4EcoMonitorLight(uuid, name, onlineStatus, attributes)
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiEMU4EcoMonitorLight?) {
        // Only a non-null device can be written; callers holding a nullable value must use the
        // nullSafe wrapper the message names.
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
