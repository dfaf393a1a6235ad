/*
 * Maps NDMitsubishiME110GRMBH to a JSON object with uuid, name, onlineStatus and attributes, all
 * four required and non-null. The model is never read or written, because the class fixes it.
 * Moshi supplies the three sub-adapters once at construction. fromJson collects values in any key
 * order and builds the object after endObject, throwing on nulls and absent keys. toJson emits the
 * keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDMitsubishiME110GRMBHJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDMitsubishiME110GRMBH>() {
    /**
     * Order matters: selectName returns these positions, and the branches 0 to 3 in fromJson
     * depend on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
        moshi.adapter<RTUModbusAttrs>(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): NDMitsubishiME110GRMBH {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are dropped, so reading an object and then writing it loses
            // any extra keys.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // A JSON null for attributes throws unexpectedNull at once, naming the property
                // and the reader path.
                3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a required value is still null at this point, its key never appeared. uuid is checked
        // first, so an empty {} reports uuid.
        return NDMitsubishiME110GRMBH(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader))
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiME110GRMBH?) {
        // Throws instead of writing null; wrap this adapter with nullSafe() wherever a value may
        // be null.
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

    /**
     * 44 matches the length of the text exactly: 20 for the prefix, 2 for the brackets and 22 for
     * the class name.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("NDMitsubishiME110GRMBH").append(')')
    }
}
