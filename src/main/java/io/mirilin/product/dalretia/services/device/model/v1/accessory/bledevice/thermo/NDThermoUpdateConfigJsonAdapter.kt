/*
 * Moshi adapter that turns a JSON object with optional "name" and "attributes" keys into an
 * NDThermoUpdateConfig and back. Reading walks the object once and hands each known value to a
 * nested adapter. It records in a bit mask which constructor parameters came from the input. If
 * attributes was present the public constructor is called directly; otherwise a reflective call to
 * the default-argument constructor lets the class supply its own defaults. Writing always emits
 * both keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NDThermoUpdateConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDThermoUpdateConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableUpdateAttributesAdapter: JsonAdapter<NDThermoUpdateConfig.UpdateAttributes?> =
        moshi.adapter(NDThermoUpdateConfig.UpdateAttributes::class.java, emptySet(), "attributes")

    /**
     * Default-argument constructor, looked up on first need and then cached; concurrent first
     * reads at most repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NDThermoUpdateConfig>? = null

    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(NDThermoUpdateConfig)") }
    }

    override fun fromJson(reader: JsonReader): NDThermoUpdateConfig {
        var name: kotlin.String? = null
        var attributes: io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoUpdateConfig.UpdateAttributes? = null
        // Bit i set means parameter i takes its declared default. Only attributes (bit 2) is ever
        // cleared here, because name is passed in both branches and the second parameter is never
        // read from JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> {
                    attributes = nullableUpdateAttributesAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"a","attributes":{...}} gives -1 and 0xfffffffb = 0xfffffffb, so the
        // direct call runs. {"name":"a"} leaves the mask at -1 and takes the reflective path.
        return if (mask == 0xfffffffb.toInt()) {
            NDThermoUpdateConfig(name, attributes = attributes)
        } else {
            val localConstructor: Constructor<NDThermoUpdateConfig> = this.constructorRef ?:
                NDThermoUpdateConfig::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    NDThermoUpdateConfig.UpdateAttributes::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                name,
                null,
                attributes,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDThermoUpdateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("attributes")
        nullableUpdateAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
