/*
 * Reads and writes NDFuelCellUpdateConfig as a JSON object that holds only name. fromJson keeps
 * the last name seen, skips every other key, and constructs the config after the object closes.
 * toJson writes name alone.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class NDFuelCellUpdateConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDFuelCellUpdateConfig>() {
    /**
     * Only "name" is recognised, so a hostUuid key in the input falls into the skip branch and
     * never reaches the config.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<NDFuelCellUpdateConfig>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NDFuelCellUpdateConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): NDFuelCellUpdateConfig {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Read as nullable so that null and absent values are both caught later by the
                // same check.
                0 -> name = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null name throws a Moshi JsonDataException; hostUuid takes its default.
        return NDFuelCellUpdateConfig(
            name ?: throw missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDFuelCellUpdateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // hostUuid is not written, so a config read back from this output carries the default
        // hostUuid.
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
