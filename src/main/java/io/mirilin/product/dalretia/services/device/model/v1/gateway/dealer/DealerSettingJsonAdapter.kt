/*
 * Converts DealerSetting to and from a JSON object using Moshi's streaming reader and writer.
 * Reading stores each recognised key in a local variable, chosen by the key's index in options,
 * and then builds the object. It fails if a required string is null or absent. Writing emits the
 * seven keys in a fixed order, delegating each value to one of two String adapters.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DealerSettingJsonAdapter(moshi: Moshi) : JsonAdapter<DealerSetting>() {
    /**
     * The position of each name here is the number selectName returns, so this order must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dealerId", "dealerName", "dealerRegisteredAt", "gatewayRegisteredAt",
        "gatewayUuid", "name", "pid"
    )

    /**
     * Shared by the four optional fields; the field name argument only labels Moshi's lookup
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dealerId")

    /**
     * Same String type as the adapter above, but used for the three required fields, whose null
     * results fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "gatewayUuid")

    override fun toString(): String = "GeneratedJsonAdapter(DealerSetting)"

    /**
     * Every field starts at null so that a missing key can be detected after the loop; if a key
     * appears twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): DealerSetting {
        var dealerId: String? = null
        var dealerName: String? = null
        var dealerRegisteredAt: String? = null
        var gatewayRegisteredAt: String? = null
        var gatewayUuid: String? = null
        var name: String? = null
        var pid: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                0 -> dealerId = nullableStringAdapter.fromJson(reader)
                1 -> dealerName = nullableStringAdapter.fromJson(reader)
                2 -> dealerRegisteredAt = nullableStringAdapter.fromJson(reader)
                3 -> gatewayRegisteredAt = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required field fails immediately as unexpectedNull,
                // whereas an absent key fails only at construction below.
                4 -> gatewayUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gatewayUuid", "gatewayUuid", reader)

                5 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                6 -> pid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pid", "pid", reader)

                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"gatewayUuid":"g1","name":"n"} reaches this point with pid still null, so
        // construction throws missingProperty for pid.
        return DealerSetting(
            dealerId = dealerId,
            dealerName = dealerName,
            dealerRegisteredAt = dealerRegisteredAt,
            gatewayRegisteredAt = gatewayRegisteredAt,
            gatewayUuid = gatewayUuid ?: throw Util.missingProperty(
                "gatewayUuid", "gatewayUuid", reader
            ),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DealerSetting?) {
        // Null values must be handled by a nullSafe wrapper; this adapter writes only non-null
        // objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("dealerId")
        nullableStringAdapter.toJson(writer, value_.dealerId)

        writer.name("dealerName")
        nullableStringAdapter.toJson(writer, value_.dealerName)

        writer.name("dealerRegisteredAt")
        nullableStringAdapter.toJson(writer, value_.dealerRegisteredAt)

        writer.name("gatewayRegisteredAt")
        nullableStringAdapter.toJson(writer, value_.gatewayRegisteredAt)

        writer.name("gatewayUuid")
        stringAdapter.toJson(writer, value_.gatewayUuid)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("pid")
        stringAdapter.toJson(writer, value_.pid)

        writer.endObject()
    }
}
