/*
 * Reads and writes Rule.MotionRule as a JSON object with keys sensitivity and mute, both required
 * and non-null. fromJson skips unknown keys and throws if either value is JSON null or missing,
 * then calls the constructor. toJson writes both keys in that order.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class Rule_MotionRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rule.MotionRule>() {
    /**
     * selectName returns 0 for sensitivity and 1 for mute.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sensitivity", "mute")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sensitivity")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "mute")

    override fun toString(): String = "GeneratedJsonAdapter(Rule.MotionRule)"
    override fun fromJson(reader: JsonReader): Rule.MotionRule {
        // Boxed so that null can mark a key that never appeared.
        var sensitivity: Int? = null
        var mute: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A primitive adapter reading JSON null gives null, which is rejected here rather
                // than treated as missing.
                0 -> sensitivity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sensitivity",
                    "sensitivity", reader)
                1 -> mute = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mute", "mute", reader)
            }
        }
        reader.endObject()
        var result: Rule.MotionRule
        // These checks run after endObject, so the whole object is read first; when both keys are
        // absent, sensitivity is reported.
        if (sensitivity == null) {
            throw Util.missingProperty("sensitivity", "sensitivity", reader)
        } else if (mute == null) {
            throw Util.missingProperty("mute", "mute", reader)
        } else {
            result = Rule.MotionRule(sensitivity, mute)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Rule.MotionRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sensitivity")
        intAdapter.toJson(writer, value.sensitivity)

        writer.name("mute")
        booleanAdapter.toJson(writer, value.mute)

        writer.endObject()
    }
}
