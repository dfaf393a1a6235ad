/*
 * Parses in a single pass into four nullable locals, so the keys may arrive in any order. A config
 * is built only once the object has closed and all four have been checked. Each value is read and
 * written by the adapter Moshi supplies for that field's type. The JSON key "airFlow" fills the
 * constructor's fourth argument even though the local is named airFlowRate. toJson writes the keys
 * in the same order as options. NDEvbeNiaConfig values built by toControlConfig are what this
 * adapter serializes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes NDEvbeNiaConfig as a JSON object with four required keys; unknown keys are
 * skipped on read and never written back.
 */
class NDEvbeNiaConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDEvbeNiaConfig>() {
    /**
     * The position in this list equals the when branch index in fromJson, so both must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("operationStatus", "operationMode", "temperatureSetting", "airFlow")

    private val operationStatusAdapter: JsonAdapter<NDBeepControls.OperationStatus> =
        moshi.adapter(NDBeepControls.OperationStatus::class.java, emptySet(), "operationStatus")
    private val operationModeAdapter: JsonAdapter<NDBeepControls.OperationMode> =
        moshi.adapter(NDBeepControls.OperationMode::class.java, emptySet(), "operationMode")
    /**
     * Used only for temperatureSetting, which stays a string such as "25" rather than a number.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "temperatureSetting")
    /**
     * The key stays "airFlow" on both read and write, so the local name airFlowRate never appears
     * in JSON.
     */
    private val airFlowRateAdapter: JsonAdapter<NDBeepControls.AirFlowRate> =
        moshi.adapter(NDBeepControls.AirFlowRate::class.java, emptySet(), "airFlow")

    public override fun toString(): String = "GeneratedJsonAdapter(${"NDEvbeNiaConfig"})"

    override fun fromJson(reader: JsonReader): NDEvbeNiaConfig {
        var operationStatus: NDBeepControls.OperationStatus? = null
        var operationMode: NDBeepControls.OperationMode? = null
        var temperatureSetting: String? = null
        var airFlowRate: NDBeepControls.AirFlowRate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1, and their name and value are skipped without being stored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is rejected at once, before the remaining keys are read.
                    operationStatus = operationStatusAdapter.fromJson(reader)
                    if (operationStatus == null) {
                        throw Util.unexpectedNull("operationStatus", "operationStatus", reader)
                    }
                }
                1 -> {
                    operationMode = operationModeAdapter.fromJson(reader)
                    if (operationMode == null) {
                        throw Util.unexpectedNull("operationMode", "operationMode", reader)
                    }
                }
                2 -> {
                    temperatureSetting = stringAdapter.fromJson(reader)
                    if (temperatureSetting == null) {
                        throw Util.unexpectedNull("temperatureSetting", "temperatureSetting", reader)
                    }
                }
                3 -> {
                    airFlowRate = airFlowRateAdapter.fromJson(reader)
                    if (airFlowRate == null) {
                        // The error names the JSON key "airFlow", not the local variable.
                        throw Util.unexpectedNull("airFlow", "airFlow", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are reported one at a time in this fixed order. For example,
        // {"temperatureSetting":"25"} fails on operationStatus, even though operationMode and
        // airFlow are also missing.
        if (operationStatus == null) {
            throw Util.missingProperty("operationStatus", "operationStatus", reader)
        } else {
            if (operationMode == null) {
                throw Util.missingProperty("operationMode", "operationMode", reader)
            } else {
                if (temperatureSetting == null) {
                    throw Util.missingProperty("temperatureSetting", "temperatureSetting", reader)
                } else {
                    if (airFlowRate == null) {
                        throw Util.missingProperty("airFlow", "airFlow", reader)
                    } else {
                        // Arguments follow the constructor order: status, mode, temperature,
                        // airflow.
                        return NDEvbeNiaConfig(operationStatus, operationMode, temperatureSetting,
                            airFlowRate,)
        }
        }}}
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDEvbeNiaConfig?,
    ) {
        // Writing null is refused here, so callers that need it must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All four keys are always written, so the output carries every field fromJson
            // requires when read back.
            writer.beginObject()
            writer.name("operationStatus")
            operationStatusAdapter.toJson(writer, value_.operationStatus)
            writer.name("operationMode")
            operationModeAdapter.toJson(writer, value_.operationMode)
            writer.name("temperatureSetting")
            stringAdapter.toJson(writer, value_.temperatureSetting)
            writer.name("airFlow")
            airFlowRateAdapter.toJson(writer, value_.airFlow)
            writer.endObject()
        }
    }
}
