/*
 * Reads and writes HistoricalDataSets as a JSON object with the keys gatewayUuid, deviceUuid and
 * data. One string adapter is shared by both ids, and a list adapter, which Moshi resolves to the
 * HistoricalData element adapter, handles data. fromJson accepts the keys in any order and skips
 * unknown ones. It stores each key in a nullable local and builds the object only after endObject,
 * so a missing key fails once the whole object has been consumed. toJson always writes the three
 * keys in the same fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.hitsorical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HistoricalDataSetsJsonAdapter(moshi: Moshi) :
    JsonAdapter<HistoricalDataSets>() {

    /**
     * selectName returns a key's index in this list, so this order fixes the 0, 1 and 2 branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gatewayUuid",
        "deviceUuid",
        "data"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "gatewayUuid"
        )

    /**
     * The type is built as MutableList of HistoricalData, and Kotlin's List maps to the same
     * java.util.List, so the adapter fits the declared field type.
     */
    private val listOfHistoricalDataAdapter: JsonAdapter<List<HistoricalDataSets.HistoricalData>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                HistoricalDataSets.HistoricalData::class.java
            ),
            emptySet(),
            "data"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${HistoricalDataSets::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): HistoricalDataSets {
        var gatewayUuid: String? = null
        var deviceUuid: String? = null
        var data: List<HistoricalDataSets.HistoricalData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here at once instead of reaching the
                // missing-property check after the loop; a repeated key simply overwrites the
                // earlier value.
                0 -> gatewayUuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gatewayUuid",
                    "gatewayUuid",
                    reader
                )
                1 -> deviceUuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceUuid",
                    "deviceUuid",
                    reader
                )
                2 -> data = this.listOfHistoricalDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                -1 -> {
                    // selectName returns -1 for an unmatched key without consuming it, so both the
                    // name and its value are skipped to keep the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared is reported here, distinct from the explicit-null error raised
        // inside the loop.
        return HistoricalDataSets(
            gatewayUuid = gatewayUuid ?: throw Util.missingProperty("gatewayUuid", "gatewayUuid", reader),
            deviceUuid = deviceUuid ?: throw Util.missingProperty("deviceUuid", "deviceUuid", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HistoricalDataSets?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gatewayUuid")
        this.stringAdapter.toJson(writer, value.gatewayUuid)
        writer.name("deviceUuid")
        this.stringAdapter.toJson(writer, value.deviceUuid)
        writer.name("data")
        this.listOfHistoricalDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
