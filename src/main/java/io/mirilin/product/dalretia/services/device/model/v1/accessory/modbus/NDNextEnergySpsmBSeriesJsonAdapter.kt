/*
 * Converts between a JSON object with the keys uuid, name, onlineStatus and attributes and an
 * NDNextEnergySpsmBSeries. fromJson makes a single pass over the object, routing each known key to
 * a field adapter fetched from Moshi in the constructor and skipping the rest, then builds the
 * model only if every key was seen. toJson emits all four keys in a fixed order using the same
 * adapters, so one adapter instance serves both directions.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDNextEnergySpsmBSeriesJsonAdapter(moshi: Moshi) : JsonAdapter<NDNextEnergySpsmBSeries>() {
    /**
     * selectName reports a match by its position in this list, so the indices 0 to 3 in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(
        NDDevice.OnlineStatus::class.java,
        emptySet(),
        "onlineStatus"
    )

    /**
     * Resolved once here, so building this adapter fails at once if Moshi cannot supply an adapter
     * for RTUModbusAttrs.
     */
    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> = moshi.adapter(
        RTUModbusAttrs::class.java,
        emptySet(),
        "attributes"
    )

    override fun toString(): String = "GeneratedJsonAdapter(NDNextEnergySpsmBSeries)"

    override fun fromJson(reader: JsonReader): NDNextEnergySpsmBSeries {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, each occurrence is read and the later value replaces the
                // earlier one, because each branch just reassigns its local.
                0 ->
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                2 ->
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "onlineStatus",
                        "onlineStatus",
                        reader
                    )
                3 ->
                    attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attributes",
                        "attributes",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its value, however deeply nested, must be
                    // consumed so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike the dashboard form, attributes is required here: an explicit null fails inside
        // the loop as an unexpected null, while an absent key fails here as a missing property
        // once the object is closed.
        return NDNextEnergySpsmBSeries(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus",
                "onlineStatus",
                reader
            ),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDNextEnergySpsmBSeries?) {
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
