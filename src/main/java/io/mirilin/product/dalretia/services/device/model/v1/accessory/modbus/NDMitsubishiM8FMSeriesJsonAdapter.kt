/*
 * Converts NDMitsubishiM8FMSeries objects to and from JSON objects with the keys uuid, name,
 * onlineStatus and attributes. fromJson reads the keys in any order into local variables and
 * builds the object only after endObject has run. toJson always writes the four keys in that fixed
 * order. Nested values go to adapters that are fetched from the given Moshi once, at construction,
 * and reused on every call.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDMitsubishiM8FMSeriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDMitsubishiM8FMSeries>() {
    /**
     * The positions 0 to 3 in this list are the numbers selectName returns, and the when branches
     * in fromJson rely on them. Reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * One adapter serves both uuid and name; "uuid" is only the property label passed with the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> =
        moshi.adapter<RTUModbusAttrs>(RTUModbusAttrs::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): NDMitsubishiM8FMSeries {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read again, and its later value wins. A JSON null for
            // any of the four keys throws instead of being stored.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipping only the name would leave its value to be
                    // read as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run only after the whole object has been read. For example,
        // {"uuid":"a","name":"b"} fails on onlineStatus, the first absent key in this list.
        return NDMitsubishiM8FMSeries(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader))
    }

    override fun toJson(writer: JsonWriter, value_: NDMitsubishiM8FMSeries?) {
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
     * The capacity 44 is exactly the length of the result: 20 for the prefix, 2 for the
     * parentheses and 22 for the class name.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("NDMitsubishiM8FMSeries").append(
            ')')
    }
}
