/*
 * Reads and writes one HistoricalData entry as a JSON object with the keys time and value; it
 * serves as the element adapter for the data list of HistoricalDataSets. fromJson collects both
 * fields into nullable locals in any order and skips unknown keys. It checks for missing keys only
 * after endObject.
 */
package io.mirilin.product.dalretia.services.device.model.v1.hitsorical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HistoricalDataSets_HistoricalDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<HistoricalDataSets.HistoricalData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("time", "value")
    /**
     * Looked up with the primitive long class, matching the non-null Long time field.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "time")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(HistoricalDataSets.HistoricalData)"

    override fun fromJson(reader: JsonReader): HistoricalDataSets.HistoricalData {
        var time: Long? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> time = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                1 -> value = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // An unmatched key is left unconsumed by selectName, so both its name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks report a key that never appeared, while the checks inside the loop report
        // an explicit JSON null.
        if (time == null) throw Util.missingProperty("time", "time", reader)
        if (value == null) throw Util.missingProperty("value__", "value", reader)

        return HistoricalDataSets.HistoricalData(time, value)
    }

    override fun toJson(writer: JsonWriter, value: HistoricalDataSets.HistoricalData?) {
        // Null input is rejected; wrapping the adapter with nullSafe() lets callers write a JSON
        // null instead.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("time")
        this.longAdapter.toJson(writer, value.time)
        writer.name("value")
        this.stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
