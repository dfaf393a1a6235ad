/*
 * Converts NDUrVoltPH5000ED to and from a JSON object holding uuid, name, onlineStatus and
 * attributes. The constructor asks the given Moshi for one delegate adapter per field type, and
 * stringAdapter is shared by uuid and name. fromJson gathers each recognized key into a nullable
 * local and builds the object only after the closing brace, so keys may come in any order. toJson
 * writes the same four keys back in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDUrVoltPH5000EDJsonAdapter(moshi: Moshi) : JsonAdapter<NDUrVoltPH5000ED>() {
    /**
     * selectName returns the position of a matched name in this list, from 0 for uuid up to 3 for
     * attributes, and the when branches in fromJson switch on that number. Reordering names here
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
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
    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> = moshi.adapter(
        RTUModbusAttrs::class.java,
        emptySet(),
        "attributes",
    )

    override fun toString(): String = "GeneratedJsonAdapter(NDUrVoltPH5000ED)"

    override fun fromJson(reader: JsonReader): NDUrVoltPH5000ED {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws a JsonDataException at once. A repeated key overwrites the
                // earlier value, so the last occurrence wins.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "uuid",
                    "uuid",
                    reader,
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "onlineStatus",
                    "onlineStatus",
                    reader,
                )

                3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "attributes",
                    "attributes",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so both skipName and
                    // skipValue are needed to step over the unknown key and its value; an extra
                    // "note" key, for example, is dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an empty object {} fails on uuid before
        // the other keys are looked at.
        return NDUrVoltPH5000ED(
            uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw missingProperty(
                "onlineStatus",
                "onlineStatus",
                reader,
            ),
            attributes = attributes ?: throw missingProperty("attributes", "attributes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDUrVoltPH5000ED?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every field is written in the order uuid, name, onlineStatus, attributes, whatever order
        // the input used.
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
