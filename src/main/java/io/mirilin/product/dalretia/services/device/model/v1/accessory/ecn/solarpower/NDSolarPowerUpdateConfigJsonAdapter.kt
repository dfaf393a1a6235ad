/*
 * Converts an NDSolarPowerUpdateConfig to and from JSON using only the name key. fromJson scans
 * the object for name and skips everything else, and toJson writes an object holding name alone.
 * As a result, hostUuid never passes through this adapter: decoding leaves it at the constructor
 * default and encoding drops it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION")
class NDSolarPowerUpdateConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NDSolarPowerUpdateConfig>()
    {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name"
    )

    /**
     * Unlike the device adapters, this delegate's result is stored without a null check. A JSON
     * null for name is therefore accepted during the scan and rejected only after the object
     * closes.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    @Volatile
    private var constructorRef: Constructor<NDSolarPowerUpdateConfig>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(NDSolarPowerUpdateConfig)"

    override fun fromJson(reader: JsonReader): NDSolarPowerUpdateConfig {
        var name: String?
        reader.beginObject()
        name = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A hostUuid key in the input reaches this branch and is skipped. For example,
                    // {"name":"Roof","hostUuid":"h1"} yields a config whose hostUuid keeps its
                    // constructor default.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A Moshi JsonDataException is thrown if name was absent or null, so name is required;
        // hostUuid takes its default.
        return NDSolarPowerUpdateConfig(
            name = name ?: throw missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDSolarPowerUpdateConfig?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("name")
        // Only name is written, so encoding a config and decoding the result loses any hostUuid
        // that differs from the default.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
