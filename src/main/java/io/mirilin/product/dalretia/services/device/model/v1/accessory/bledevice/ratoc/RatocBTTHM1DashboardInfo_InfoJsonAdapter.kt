/*
 * Converts RatocBTTHM1DashboardInfo.Info to and from a JSON object with the keys battery,
 * temperature, humidity and generatedAt. Every field is optional: fromJson leaves absent or null
 * keys as null and never fails for a missing property, and toJson writes all four keys in a fixed
 * order. Two shared adapters cover all fields, one for nullable strings and one for nullable Long.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.ratoc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RatocBTTHM1DashboardInfo_InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RatocBTTHM1DashboardInfo.Info>() {
    /**
     * The indexes 0 to 3 that selectName returns follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("battery", "temperature", "humidity", "generatedAt")
    /**
     * Shared by battery, temperature and humidity; the "battery" name only labels error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "battery")
    /**
     * javaObjectType requests the boxed java.lang.Long, so generatedAt can hold null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "generatedAt")

    /**
     * 51 is 21 for the prefix, plus 29 for RatocBTTHM1DashboardInfo.Info, plus 1.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("RatocBTTHM1DashboardInfo.Info").append(')') }

    override fun fromJson(reader: JsonReader): RatocBTTHM1DashboardInfo.Info {
        var battery: String? = null
        var temperature: String? = null
        var humidity: String? = null
        var generatedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> battery = nullableStringAdapter.fromJson(reader)
                1 -> temperature = nullableStringAdapter.fromJson(reader)
                2 -> humidity = nullableStringAdapter.fromJson(reader)
                3 -> generatedAt = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys and their values are skipped, so they are lost on a round
                    // trip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no required-field checks, so an empty object {} yields an Info with all four
        // fields null.
        return RatocBTTHM1DashboardInfo.Info(
            battery = battery,
            temperature = temperature,
            humidity = humidity,
            generatedAt = generatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value: RatocBTTHM1DashboardInfo.Info?) {
        if (value == null) {
            // Only the outer value must be non-null; null fields inside it are written through the
            // nullable adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("battery")
        nullableStringAdapter.toJson(writer, value.battery)
        writer.name("temperature")
        nullableStringAdapter.toJson(writer, value.temperature)
        writer.name("humidity")
        nullableStringAdapter.toJson(writer, value.humidity)
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value.generatedAt)
        writer.endObject()
    }
}
