/*
 * Converts BeepAttrs to and from a JSON object with seven fixed keys, delegating each value to an
 * adapter from the Moshi instance given at construction. fromJson stores each recognized value in
 * a local and clears a bit in mask0 for each defaulted property it reads. The mask then picks
 * either the plain constructor or the reflective defaults constructor, which is cached in
 * constructorRef after the first lookup. toJson writes the same seven keys in options order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.Capability
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.lang.reflect.Constructor

class BeepAttrsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BeepAttrs>() {
    /**
     * selectName returns a name's index in this list, so reordering or inserting names shifts
     * every branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("macAddress",
            "temperatureScale", "airconBrand", "airconModel", "airconRemote", "airconInfo",
            "airconCapability")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "macAddress")

    private val temperatureScaleAdapter: JsonAdapter<TemperatureScale> =
            moshi.adapter(TemperatureScale::class.java, emptySet(), "temperatureScale")

    /**
     * Shared by the four nullable string properties; a JSON null is stored, not rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "airconBrand")

    private val nullableCapabilityAdapter: JsonAdapter<Capability?> =
            moshi.adapter(Capability::class.java, emptySet(), "airconCapability")

    @Volatile
    private var constructorRef: Constructor<BeepAttrs>? = null

    @Suppress("ComplexMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): BeepAttrs {
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        var macAddress: String? = null
        var temperatureScale: TemperatureScale? = null
        var airconBrand: String? = null
        var airconModel: String? = null
        var airconRemote: String? = null
        var airconInfo: String? = null
        var airconCapability: Capability? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // macAddress clears no bit because it has no default; a JSON null fails here, and
                // an absent key fails after the loop through missingProperty.
                0 -> {
                    macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "macAddress", "macAddress", reader)
                }
                1 -> {
                    temperatureScale = temperatureScaleAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("temperatureScale", "temperatureScale", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // An explicit null still clears the bit, so null replaces the default rather
                    // than counting as absent.
                    airconBrand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    airconModel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    airconRemote = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    airconInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    airconCapability = nullableCapabilityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 to 6 cleared is -1 - 126 = -127; the cast of temperatureScale holds
        // because its bit is cleared only after a non-null read.
        if (mask0 == -127) {
            // All defaulted properties were present, so the primary constructor is enough
            return BeepAttrs(macAddress ?: throw Util.missingProperty("macAddress", "macAddress",
                    reader), temperatureScale as TemperatureScale, airconBrand, airconModel,
                    airconRemote, airconInfo, airconCapability)
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<BeepAttrs> = this.constructorRef
                ?: BeepAttrs::class.java.getDeclaredConstructor(String::class.java,
                        TemperatureScale::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Capability::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Set bits tell the constructor which arguments to default: with only macAddress and
        // temperatureScale read, the mask is -3, so the four aircon strings and airconCapability
        // all take defaults.
        return localConstructor.newInstance(macAddress ?: throw Util.missingProperty("macAddress",
                "macAddress", reader), temperatureScale, airconBrand, airconModel, airconRemote,
                airconInfo, airconCapability, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BeepAttrs?) {
        // Wrapping the adapter with nullSafe() writes JSON null instead of reaching this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call; for null values, the writer's serializeNulls setting
        // decides whether the key appears.
        writer.beginObject()
        writer.name("macAddress")
        stringAdapter.toJson(writer, value_.macAddress)
        writer.name("temperatureScale")
        temperatureScaleAdapter.toJson(writer, value_.temperatureScale)
        writer.name("airconBrand")
        nullableStringAdapter.toJson(writer, value_.airconBrand)
        writer.name("airconModel")
        nullableStringAdapter.toJson(writer, value_.airconModel)
        writer.name("airconRemote")
        nullableStringAdapter.toJson(writer, value_.airconRemote)
        writer.name("airconInfo")
        nullableStringAdapter.toJson(writer, value_.airconInfo)
        writer.name("airconCapability")
        nullableCapabilityAdapter.toJson(writer, value_.airconCapability)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact result length: 21 for the prefix, 9 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BeepAttrs").append(')')
    }
}
