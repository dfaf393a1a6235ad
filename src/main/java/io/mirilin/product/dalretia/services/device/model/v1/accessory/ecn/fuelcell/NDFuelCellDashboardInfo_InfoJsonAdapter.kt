/*
 * Reads and writes the nested Info object of the fuel cell dashboard, whose five properties are
 * all optional. fromJson stores each recognised key in a local, discards unknown ones, and builds
 * Info after the object closes, so an empty object {} yields an Info with every field null.
 * previous and current are both parsed by the same Electricity adapter. toJson emits all five keys
 * in the order of the options list.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo.Info
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo.Info.Electricity
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo.PowerGenerationStatus

class NDFuelCellDashboardInfo_InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Info>() {
    /**
     * Indices 0 to 4 follow this order and are matched by the when in fromJson, so reordering the
     * keys means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "instanceElectricity",
        "powerGenerationStatus",
        "previous",
        "current",
        "generatedAt"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "instanceElectricity")

    private val nullablePowerGenerationStatusAdapter: JsonAdapter<PowerGenerationStatus?> =
        moshi.adapter(PowerGenerationStatus::class.java, emptySet(), "powerGenerationStatus")

    /**
     * Serves both previous and current, which share the Electricity type.
     */
    private val nullableElectricityAdapter: JsonAdapter<Electricity?> = moshi.adapter(
        Electricity::class.java, emptySet(), "previous")

    /**
     * Long::class.javaObjectType requests the boxed type, so a null generatedAt can be held and
     * written.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "generatedAt")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("NDFuelCellDashboardInfo.Info").append(')')
    }

    override fun fromJson(reader: JsonReader): Info {
        var instanceElectricity: String? = null
        var powerGenerationStatus: PowerGenerationStatus? = null
        var previous: Electricity? = null
        var current: Electricity? = null
        var generatedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // No branch checks for null, so an explicit null and an absent key both leave the
                // field null.
                0 -> instanceElectricity = this.nullableStringAdapter.fromJson(reader)
                1 -> powerGenerationStatus = this.nullablePowerGenerationStatusAdapter.fromJson(reader)
                2 -> previous = this.nullableElectricityAdapter.fromJson(reader)
                3 -> current = this.nullableElectricityAdapter.fromJson(reader)
                4 -> generatedAt = this.nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"current":{"generatedElectricity":"3"},"extra":1} gives current set, extra
        // skipped, and the other four fields null.
        return Info(
            instanceElectricity = instanceElectricity,
            powerGenerationStatus = powerGenerationStatus,
            previous = previous,
            current = current,
            generatedAt = generatedAt,
        )
    }

    /**
     * A null Info is rejected rather than written, while null fields inside a non-null Info go to
     * the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instanceElectricity")
        this.nullableStringAdapter.toJson(writer, value_.instanceElectricity)
        writer.name("powerGenerationStatus")
        this.nullablePowerGenerationStatusAdapter.toJson(writer, value_.powerGenerationStatus)
        writer.name("previous")
        this.nullableElectricityAdapter.toJson(writer, value_.previous)
        writer.name("current")
        this.nullableElectricityAdapter.toJson(writer, value_.current)
        writer.name("generatedAt")
        this.nullableLongAdapter.toJson(writer, value_.generatedAt)
        writer.endObject()
    }
}
