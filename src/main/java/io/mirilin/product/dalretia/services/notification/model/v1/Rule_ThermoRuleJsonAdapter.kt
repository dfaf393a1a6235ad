/*
 * Reads and writes Rule.ThermoRule as a JSON object with keys LT, GT and mute. fromJson tracks
 * which keys appeared in a bitmask. It builds through the primary constructor when all three
 * appear, and otherwise through a cached reflected defaults constructor, so omitted properties
 * keep their declared defaults. LT and GT accept JSON null; mute does not.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class Rule_ThermoRuleJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Rule.ThermoRule>() {
    /**
     * The order fixes the selectName indices: LT 0, GT 1, mute 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LT", "GT", "mute")

    /**
     * Used for both LT and GT.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "LT")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "mute")

    @Volatile
    private var constructorRef: Constructor<Rule.ThermoRule>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Rule.ThermoRule)"
    override fun fromJson(reader: JsonReader): Rule.ThermoRule {
        var LT: Float? = null
        var GT: Float? = null
        // A placeholder until read; if mute is absent, bit 2 stays set and the constructor's
        // default replaces this false.
        var mute: Boolean = false
        // Each cleared bit marks a property present in the JSON; the others take constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    LT = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    GT = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for mute throws instead of using the default.
                    mute = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mute", "mute", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing the three low bits gives 0xfffffff8. JSON with only GT clears bit 1, so mask0
        // is 0xfffffffd and LT and mute come from defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            return Rule.ThermoRule(
                    LT = LT,
                    GT = GT,
                    mute = mute
            )
        } else {
            // The parameter list is the three property types plus the mask Int and the marker
            // class; it has to match ThermoRule's defaults constructor exactly.
            val localConstructor: Constructor<Rule.ThermoRule> =
                    this.constructorRef ?:
                    Rule.ThermoRule::class.java.getDeclaredConstructor(Float::class.javaObjectType, Float::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // mask0 goes into the mask parameter and null into the marker slot.
            return localConstructor.newInstance(
                    LT,
                    GT,
                    mute,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Rule.ThermoRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("LT")
        nullableFloatAdapter.toJson(writer, value.LT)

        writer.name("GT")
        nullableFloatAdapter.toJson(writer, value.GT)

        writer.name("mute")
        booleanAdapter.toJson(writer, value.mute)

        writer.endObject()
    }
}
