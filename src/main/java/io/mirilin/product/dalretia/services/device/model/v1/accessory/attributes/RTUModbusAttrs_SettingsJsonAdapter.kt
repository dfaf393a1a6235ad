/*
 * Parses and writes RTUModbusAttrs.Settings as a flat JSON object of six string fields, each one
 * required and non-null. fromJson stores each matched key in a nullable local. After the closing
 * brace it builds the Settings and throws for the first field still unset. Keys not in options are
 * skipped, and toJson writes all six names in the same order as options.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RTUModbusAttrs_SettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RTUModbusAttrs.Settings>() {

    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * requires renumbering the when branches below to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("serialPort", "baudRate", "terminalSettings", "modbusId", "brand", "modelNumber")

    /**
     * One non-null String adapter serves all six fields, since they share the type and carry no
     * qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "serialPort")

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(RTUModbusAttrs.Settings)") }

    override fun fromJson(reader: JsonReader): RTUModbusAttrs.Settings {
        reader.beginObject()
        // The locals stay null until their key is read. By the end, null can only mean the key was
        // absent, because an explicit JSON null already threw inside the loop.
        var serialPort: String? = null
        var baudRate: String? = null
        var terminalSettings: String? = null
        var modbusId: String? = null
        var brand: String? = null
        var modelNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Each branch rejects an explicit null at once with unexpectedNull. A repeated key
                // simply overwrites the earlier value, so the last one wins.
                0 -> {
                    serialPort =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "serialPort",
                                "serialPort",
                                reader,
                            )
                }

                1 -> {
                    baudRate =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "baudRate",
                                "baudRate",
                                reader,
                            )
                }

                2 -> {
                    terminalSettings =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "terminalSettings",
                                "terminalSettings",
                                reader,
                            )
                }

                3 -> {
                    modbusId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "modbusId",
                                "modbusId",
                                reader,
                            )
                }

                4 -> {
                    brand =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "brand",
                                "brand",
                                reader,
                            )
                }

                5 -> {
                    modelNumber =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "modelNumber",
                                "modelNumber",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // The missing checks run in parameter order. With {"serialPort":"a","baudRate":"b"} the
        // object closes, serialPort and baudRate pass, and terminalSettings is the first to throw
        // missingProperty, so later absences are not reported.
        return RTUModbusAttrs.Settings(
            serialPort =
                serialPort ?: throw Util.missingProperty(
                        "serialPort",
                        "serialPort",
                        reader,
                    ),
            baudRate =
                baudRate ?: throw Util.missingProperty(
                        "baudRate",
                        "baudRate",
                        reader,
                    ),
            terminalSettings =
                terminalSettings ?: throw Util.missingProperty(
                        "terminalSettings",
                        "terminalSettings",
                        reader,
                    ),
            modbusId =
                modbusId ?: throw Util.missingProperty(
                        "modbusId",
                        "modbusId",
                        reader,
                    ),
            brand =
                brand ?: throw Util.missingProperty(
                        "brand",
                        "brand",
                        reader,
                    ),
            modelNumber =
                modelNumber ?: throw Util.missingProperty(
                        "modelNumber",
                        "modelNumber",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RTUModbusAttrs.Settings?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the six names in the same order as options, so output from toJson reads back
        // through fromJson field for field.
        writer.beginObject()
        writer.name("serialPort")
        stringAdapter.toJson(writer, value_.serialPort)
        writer.name("baudRate")
        stringAdapter.toJson(writer, value_.baudRate)
        writer.name("terminalSettings")
        stringAdapter.toJson(writer, value_.terminalSettings)
        writer.name("modbusId")
        stringAdapter.toJson(writer, value_.modbusId)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("modelNumber")
        stringAdapter.toJson(writer, value_.modelNumber)
        writer.endObject()
    }
}
