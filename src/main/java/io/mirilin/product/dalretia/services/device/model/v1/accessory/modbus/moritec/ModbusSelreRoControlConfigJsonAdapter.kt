/*
 * Reads and writes ModbusSelreRoControlConfig as a JSON object with the single key
 * setOperationMode. fromJson scans the object, keeps that key and skips any other key, and builds
 * the config once the object closes. toJson writes the same key through the operation mode
 * adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModbusSelreRoControlConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ModbusSelreRoControlConfig>(
) {

    /**
     * Index 0 in this list is the value that selectName returns for setOperationMode in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "setOperationMode",
    )

    private val operationModeAdapter: JsonAdapter<MoritecMEVSControls.OperationMode> =
        moshi.adapter(MoritecMEVSControls.OperationMode::class.java, emptySet(), "setOperationMode")

    override fun toString(): String = "GeneratedJsonAdapter(ModbusSelreRoControlConfig)"

    override fun fromJson(reader: JsonReader): ModbusSelreRoControlConfig? {
        reader.beginObject()
        var setOperationMode: MoritecMEVSControls.OperationMode? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value fails at once; a repeated key overwrites the earlier value.
                    setOperationMode = operationModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("setOperationMode",
                        "setOperationMode", reader)
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without setOperationMode, such as {}, throws missingProperty here.
        return ModbusSelreRoControlConfig(
            setOperationMode = setOperationMode ?: throw Util.missingProperty("setOperationMode",
                "setOperationMode", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModbusSelreRoControlConfig?) {
        // Null is refused; use nullSafe to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("setOperationMode")
        operationModeAdapter.toJson(writer, value_.setOperationMode)
        writer.endObject()
    }
}
