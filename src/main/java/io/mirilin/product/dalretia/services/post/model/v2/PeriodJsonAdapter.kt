/*
 * Converts Period objects to and from JSON objects that must have three string keys: date, fee and
 * time. fromJson reads the object once and stores each matched key in a local variable. It builds
 * the Period only after endObject. toJson writes the same three keys in a fixed order, and both
 * methods use one String adapter taken from Moshi.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PeriodJsonAdapter(moshi: Moshi) : JsonAdapter<Period>() {
    /**
     * The order of names here decides the when branches in fromJson: date is 0, fee is 1 and time
     * is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "fee", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    public override fun fromJson(reader: JsonReader): Period {
        var date: String? = null
        var fee: String? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a key fails right away. If a key appears twice, the later value
                // replaces the earlier one.
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> fee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
                2 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and raises a missing-property error, so an
        // absent key and a null key both fail, with different messages.
        return Period(
                date = date ?: throw Util.missingProperty("date", "date", reader),
                fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Period?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("fee")
        stringAdapter.toJson(writer, value_.fee)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Period").append(')')
    }
}
