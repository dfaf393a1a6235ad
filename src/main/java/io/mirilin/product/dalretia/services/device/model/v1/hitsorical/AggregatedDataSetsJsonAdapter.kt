/*
 * Parses and writes AggregatedDataSets as a JSON object with the keys gatewayUuid, deviceUuid and
 * data. The data array is handled by a List<HistoricalData> adapter obtained from Moshi, so each
 * element goes through whatever adapter Moshi has for HistoricalData. All three keys are required
 * and must be non-null, and any other key is skipped. toJson emits the keys in that same order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.hitsorical

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AggregatedDataSetsJsonAdapter(moshi: Moshi): JsonAdapter<AggregatedDataSets>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gatewayUuid", "deviceUuid", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gatewayUuid")
    private val listOfHistoricalDataAdapter: JsonAdapter<List<AggregatedDataSets.HistoricalData>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AggregatedDataSets.HistoricalData::class.java
        ), emptySet(), "data"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(AggregatedDataSets)"
    }

    override fun fromJson(reader: JsonReader): AggregatedDataSets {
        reader.beginObject()

        var gatewayUuidValue: String? = null
        var deviceUuidValue: String? = null
        var dataValue: List<AggregatedDataSets.HistoricalData>? = null

        while (reader.hasNext()) {
            // The cases follow the order of options: 0 is gatewayUuid, 1 is deviceUuid, 2 is data,
            // and -1 is any other key.
            when (reader.selectName(options)) {
                0 -> {
                    gatewayUuidValue = stringAdapter.fromJson(reader)
                    if (gatewayUuidValue == null) throw Util.unexpectedNull("gatewayUuid", "gatewayUuid", reader)
                }
                1 -> {
                    deviceUuidValue = stringAdapter.fromJson(reader)
                    if (deviceUuidValue == null) throw Util.unexpectedNull("deviceUuid", "deviceUuid", reader)
                }
                2 -> {
                    dataValue = listOfHistoricalDataAdapter.fromJson(reader)
                    // The property name given to the error is data_ while the JSON key is data, so
                    // error messages show both spellings.
                    if (dataValue == null) throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // At this point every value that was read is non-null, and any that is still null was
        // absent. Arguments are evaluated in source order, so the first absent one throws; for
        // example, an object lacking both gatewayUuid and data reports gatewayUuid.
        return AggregatedDataSets(
            gatewayUuid = gatewayUuidValue ?: throw Util.missingProperty("gatewayUuid", "gatewayUuid", reader),
            deviceUuid = deviceUuidValue ?: throw Util.missingProperty("deviceUuid", "deviceUuid", reader),
            data = dataValue ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * toJson writes values straight from the object, so an empty data list becomes an empty JSON
     * array.
     */
    override fun toJson(writer: JsonWriter, value_: AggregatedDataSets?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("gatewayUuid")
        stringAdapter.toJson(writer, value_.gatewayUuid)
        writer.name("deviceUuid")
        stringAdapter.toJson(writer, value_.deviceUuid)
        writer.name("data")
        listOfHistoricalDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
