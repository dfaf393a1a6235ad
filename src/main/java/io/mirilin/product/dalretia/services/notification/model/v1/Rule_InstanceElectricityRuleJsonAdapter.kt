/*
 * Reads and writes Rule.InstanceElectricityRule as a JSON object with keys selection, amp, watt
 * and mute. fromJson records which keys appeared in a bitmask. When all four appear it calls the
 * primary constructor; otherwise it calls a reflected defaults constructor, cached in
 * constructorRef, so that missing properties take their declared defaults.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class Rule_InstanceElectricityRuleJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Rule.InstanceElectricityRule>() {
    /**
     * The order fixes the selectName indices used below: selection 0, amp 1, watt 2, mute 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selection", "amp", "watt",
            "mute")

    private val nullableElecRuleSelectionAdapter: JsonAdapter<ElecRuleSelection?> =
            moshi.adapter(ElecRuleSelection::class.java, emptySet(), "selection")

    /**
     * Shared by amp and watt; a JSON null yields a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "amp")

    /**
     * Returns null for a JSON null, which fromJson turns into an error for mute.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "mute")

    /**
     * Volatile so that a constructor found by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Rule.InstanceElectricityRule>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Rule.InstanceElectricityRule)"
    override fun fromJson(reader: JsonReader): Rule.InstanceElectricityRule {
        var selection: ElecRuleSelection? = null
        var amp: Int? = null
        var watt: Int? = null
        var mute: Boolean = false
        // Each cleared bit marks a property present in the JSON; the others take constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means an unknown key; its name and value are skipped, so extra fields don't fail
            // the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    selection = nullableElecRuleSelectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    amp = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    watt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // mute may be absent but not null: an explicit JSON null throws instead of
                    // falling back to false.
                    mute = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mute", "mute", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all four low bits gives 0xfffffff0. If only amp is present, bit 1 is cleared,
        // mask0 is 0xfffffffd, and the else branch runs.
        if (mask0 == 0xfffffff0.toInt()) {
            return Rule.InstanceElectricityRule(
                    selection = selection,
                    amp = amp,
                    watt = watt,
                    mute = mute
            )
        } else {
            // The extra Int parameter takes mask0, and the trailing marker parameter separates
            // this constructor from the primary one.
            val localConstructor: Constructor<Rule.InstanceElectricityRule> =
                    this.constructorRef ?:
                    Rule.InstanceElectricityRule::class.java.getDeclaredConstructor(ElecRuleSelection::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(
                    selection,
                    amp,
                    watt,
                    mute,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Rule.InstanceElectricityRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("selection")
        nullableElecRuleSelectionAdapter.toJson(writer, value.selection)

        writer.name("amp")
        nullableIntAdapter.toJson(writer, value.amp)

        writer.name("watt")
        nullableIntAdapter.toJson(writer, value.watt)

        // Null selection, amp or watt pass through the nullable adapters as JSON null.
        writer.name("mute")
        booleanAdapter.toJson(writer, value.mute)

        writer.endObject()
    }
}
