/*
 * Maps the Electricity value between Kotlin and JSON, where its single property generated travels
 * under the JSON key "generatedElectricity". An absent, null or unrecognised key leaves generated
 * null, so missing data does not make fromJson fail.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo.Info.Electricity

class NDFuelCellDashboardInfo_Info_ElectricityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Electricity>() {
    /**
     * Only this key is recognised, so a key named "generated" in the input is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("generatedElectricity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "generated")

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("NDFuelCellDashboardInfo.Info.Electricity").append(')')
    }

    override fun fromJson(reader: JsonReader): Electricity {
        var generated: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Example: {"generatedElectricity":"12.5"} gives generated = "12.5".
                0 -> generated = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Electricity(
            generated = generated,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Electricity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes the JSON name rather than the property name, so the output reads back through
        // fromJson.
        writer.name("generatedElectricity")
        this.nullableStringAdapter.toJson(writer, value_.generated)
        writer.endObject()
    }
}
