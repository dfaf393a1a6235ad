/*
 * Converts NDDarfonH7 to and from a JSON object with the keys uuid, name, onlineStatus and
 * attributes. There is no model key because the H7 class fixes its model itself. fromJson gathers
 * each field into a nullable local in any key order and builds the device only after the whole
 * object is read. All four fields are required, so a null value or an absent key throws. toJson
 * writes the four keys in the same order as the options list.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDDarfonH7JsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDDarfonH7>() {
    /**
     * selectName maps these keys to 0 to 3 by position, and fromJson's when branches rely on that
     * numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
        "attributes")

    /**
     * The same String adapter reads and writes both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Unlike info in the dashboard adapter, attributes is typed non-null and is rejected when
     * missing or null.
     */
    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
        moshi.adapter(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NDDarfonH7").append(')')
    }

    /**
     * For a repeated key, the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): NDDarfonH7 {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Extra keys, including a model key if one is sent, are skipped with their
                    // values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here fails at once with unexpectedNull, which names the field
                    // and the reader's position.
                    uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                }

                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }

                2 -> {
                    onlineStatus = this.onlineStatusAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                }

                3 -> {
                    // Null attributes are refused just like the string and status fields, because
                    // NDDarfonH7 takes a non-null RTUModbusAttrs.
                    attributes = this.rTUModbusAttrsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("attributes", "attributes", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are reported in argument order. For example, {"uuid":"a"} fails on name
        // before onlineStatus or attributes are checked.
        return NDDarfonH7(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader))
    }

    override fun toJson(writer: JsonWriter, value_: NDDarfonH7?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The model is never written, so the output matches what fromJson expects and round-trips
        // to an equal set of fields.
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
