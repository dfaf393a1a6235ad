/*
 * Converts between a JSON object with the keys uuid, name, onlineStatus and attributes and an
 * NDNextEnergySpssSeries. fromJson scans the object once, hands each recognised key to a field
 * adapter that Moshi supplied at construction, skips any other key, and builds the model only when
 * all four keys were found. toJson writes those four keys in a fixed order with the same adapters,
 * so the field adapters are shared by reading and writing and never reassigned.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDNextEnergySpssSeriesJsonAdapter(moshi: Moshi) : JsonAdapter<NDNextEnergySpssSeries>() {
    /**
     * The when in fromJson depends on these positions, since selectName answers with the index of
     * the matched key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes"
    )

    /**
     * The single String adapter handles both uuid and name; the property name passed here does not
     * tie it to uuid.
     */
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

    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> = moshi.adapter(
        RTUModbusAttrs::class.java,
        emptySet(),
        "attributes"
    )

    override fun toString(): String = "GeneratedJsonAdapter(NDNextEnergySpssSeries)"

    override fun fromJson(reader: JsonReader): NDNextEnergySpssSeries {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key is read again and the later value wins, because each branch
                // simply reassigns its local.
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
                    // The unknown name was not consumed by selectName, so it and its full value
                    // are skipped before the loop continues.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four keys are required: an explicit null already failed in the loop, and a key never
        // seen, such as a missing attributes, fails here as a missing property after the object is
        // closed.
        return NDNextEnergySpssSeries(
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

    override fun toJson(writer: JsonWriter, value_: NDNextEnergySpssSeries?) {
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
