/*
 * Converts NDMitsubishiMESeries to and from a JSON object with the keys uuid, name, onlineStatus
 * and attributes. Each value is delegated to an adapter taken from Moshi at construction. fromJson
 * gathers the values into locals while it scans, so key order in the input does not matter, and it
 * builds the object only after the closing brace. toJson writes the four keys in a fixed order.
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

class NDMitsubishiMESeriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDMitsubishiMESeries>() {

    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid","name","onlineStatus","attributes"
    )

    /**
     * Also reads and writes name, since both keys hold plain strings.
     */
    private val uuidAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter = moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java,
        emptySet(), "onlineStatus")

    private val attributesAdapter = moshi.adapter<RTUModbusAttrs>(RTUModbusAttrs::class.java,emptySet(),"attributes")

    override fun toString(): String = AppUtils.prefixWithInt(42, "GeneratedJsonAdapter(NDMitsubishiMESeries)")

    override fun fromJson(reader: JsonReader): NDMitsubishiMESeries {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null

        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // All four keys are required and must be non-null. A JSON null throws here at once
                // and names the key. A repeated key overwrites the earlier value.
                0 -> uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                    reader)
                1 -> name = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)

                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus",
                    "onlineStatus", reader)

                3 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
                    "attributes", reader)

                -1 -> {
                    // Unknown keys are dropped together with their whole value, including any
                    // nested content.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared. With only uuid and name
        // present, onlineStatus throws first.
        return NDMitsubishiMESeries(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader) ,
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    /**
     * Keys go out in options order, each through the adapter used to read it.
     */
    override fun toJson(writer: JsonWriter, value_: NDMitsubishiMESeries?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        uuidAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
