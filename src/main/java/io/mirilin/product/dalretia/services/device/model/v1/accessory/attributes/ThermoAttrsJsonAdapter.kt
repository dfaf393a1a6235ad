/*
 * Converts ThermoAttrs to and from JSON, where macAddress is required and temperatureScale is
 * optional and falls back to the class default. While reading, a bitmask records which optional
 * parameter was supplied. That mask decides between the plain constructor and Kotlin's synthetic
 * default-arguments constructor, which is found by reflection and cached in constructorRef.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.lang.reflect.Constructor

class ThermoAttrsJsonAdapter(moshi: Moshi) : JsonAdapter<ThermoAttrs>() {

    /**
     * Two threads may race to fill this cache, and at worst both look up an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ThermoAttrs>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("macAddress",
            "temperatureScale")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "macAddress")

    private val temperatureScaleAdapter: JsonAdapter<TemperatureScale> =
            moshi.adapter<TemperatureScale>(TemperatureScale::class.java, emptySet(),
            "temperatureScale")

    override fun toString(): String = "GeneratedJsonAdapter(ThermoAttrs)"

    override fun fromJson(reader: JsonReader): ThermoAttrs {
        var macAddress: String? = null
        var temperatureScale: TemperatureScale? = null
        // Every bit starts set; bit 1 (value 2) stands for temperatureScale, and a bit still set
        // tells the synthetic constructor to apply that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> macAddress = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("macAddress", "macAddress", reader)
                1 -> {
                    temperatureScale = temperatureScaleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("temperatureScale", "temperatureScale", reader)
                    // Clearing bit 1 from -1 leaves 0xfffffffd, which is the value the check after
                    // endObject looks for.
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This matches only when temperatureScale was read, which makes the cast to a non-null
        // type below valid and lets the plain constructor be used.
        return if (mask0 == 0xfffffffd.toInt()) {
            ThermoAttrs(
                    macAddress = macAddress ?: throw Util.missingProperty("macAddress",
                            "macAddress", reader),
                    temperatureScale = temperatureScale as TemperatureScale
            )
        } else {
            // For input like {"macAddress": "…"}, mask0 stays -1, so the constructor taking
            // (String, TemperatureScale, int, marker) is looked up once and reused on later calls.
            val constructorRef =
                    this.constructorRef ?: ThermoAttrs::class.java.getDeclaredConstructor(
                    String::class.java, TemperatureScale::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The scale passed is null and is replaced by CELSIUS because its mask bit is set; the
            // trailing null fills the marker slot, and macAddress is still checked for presence
            // first.
            constructorRef.newInstance(
                    macAddress ?: throw Util.missingProperty("macAddress", "macAddress", reader),
                    temperatureScale,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ThermoAttrs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, so a defaulted scale appears explicitly in the output.
        writer.beginObject()
        writer.name("macAddress")
        stringAdapter.toJson(writer, value.macAddress)
        writer.name("temperatureScale")
        temperatureScaleAdapter.toJson(writer, value.temperatureScale)
        writer.endObject()
    }
}
