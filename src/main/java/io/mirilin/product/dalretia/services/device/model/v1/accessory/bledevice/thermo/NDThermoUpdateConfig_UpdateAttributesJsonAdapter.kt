/*
 * Moshi adapter for NDThermoUpdateConfig.UpdateAttributes, whose single required field is
 * temperatureScale. Reading delegates the value to the TemperatureScale adapter obtained from
 * Moshi, skips unknown keys and builds the object once the JSON object closes. Writing emits the
 * one key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale

class NDThermoUpdateConfig_UpdateAttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDThermoUpdateConfig.UpdateAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("temperatureScale")

    private val temperatureScaleAdapter: JsonAdapter<TemperatureScale> = moshi.adapter(TemperatureScale::class.java,
            emptySet(), "temperatureScale")

    override fun toString(): String {
        return buildString(59) { append("GeneratedJsonAdapter(NDThermoUpdateConfig.UpdateAttributes)") }
    }

    override fun fromJson(reader: JsonReader): NDThermoUpdateConfig.UpdateAttributes {
        var temperatureScale: TemperatureScale? = null
        reader.beginObject()
        // Unknown keys are skipped, so extra fields in the input do not fail parsing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once instead of being stored.
                0 -> temperatureScale = temperatureScaleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("temperatureScale", "temperatureScale", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves the local null and fails here, after the whole object
        // has been consumed; there is no default to fall back on.
        return NDThermoUpdateConfig.UpdateAttributes(
            temperatureScale =
                    temperatureScale ?: throw Util.missingProperty("temperatureScale", "temperatureScale", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDThermoUpdateConfig.UpdateAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("temperatureScale")
        temperatureScaleAdapter.toJson(writer, value_.temperatureScale)
        writer.endObject()
    }
}
