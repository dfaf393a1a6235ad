/*
 * Parses and writes one HistoricalData point as a JSON object with the keys time, value and error.
 * time is required and is read through the primitive long adapter. value and error may be null or
 * absent, and in either case they stay null. The error enum is converted by whatever adapter Moshi
 * supplies for HistoricalDataError, and unknown keys are skipped.
 */
package io.mirilin.product.dalretia.services.device.model.v1.hitsorical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AggregatedDataSets_HistoricalDataJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatedDataSets.HistoricalData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("time", "value", "error")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "time")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")
    private val nullableHistoricalDataErrorAdapter: JsonAdapter<AggregatedDataSets.HistoricalDataError?> = moshi.adapter(
        AggregatedDataSets.HistoricalDataError::class.java, emptySet(), "error")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AggregatedDataSets.HistoricalData)"
    }

    override fun fromJson(reader: JsonReader): AggregatedDataSets.HistoricalData {
        reader.beginObject()

        var timeValue: Long? = null
        var valueValue: String? = null
        var errorValue: AggregatedDataSets.HistoricalDataError? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timeValue = longAdapter.fromJson(reader)
                    // A missing time is caught after the loop; a null one fails here or inside the
                    // long adapter.
                    if (timeValue == null) throw Util.unexpectedNull("time", "time", reader)
                }
                1 -> {
                    // There is no null check here: a JSON null leaves value null, just as an
                    // absent key does, and toReversed then returns the point unchanged.
                    valueValue = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    errorValue = nullableHistoricalDataErrorAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Only time can make construction fail; value and error stay null when their keys never
        // appeared.
        return AggregatedDataSets.HistoricalData(
            time = timeValue ?: throw Util.missingProperty("time", "time", reader),
            value = valueValue,
            error = errorValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggregatedDataSets.HistoricalData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("value")
        // Null value and error are passed to the nullable adapters, and whether their names are
        // kept in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("error")
        nullableHistoricalDataErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
