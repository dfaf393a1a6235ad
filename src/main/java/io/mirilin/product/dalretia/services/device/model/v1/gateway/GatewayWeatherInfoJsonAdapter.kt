/*
 * Reads and writes GatewayWeatherInfo as a JSON object with six keys. time, icon, text,
 * temperature and humidity are required: a JSON null for any of them throws unexpectedNull while
 * reading, and an absent one throws missingProperty once the object closes. illumination passes
 * through its nullable adapter with no check, so it may be absent or null. toJson writes all six
 * keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GatewayWeatherInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GatewayWeatherInfo>() {

    /**
     * Positions in this list map to fromJson's branches 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "time", "icon", "text",
        "temperature", "humidity", "illumination"
    )
    /**
     * javaPrimitiveType is always defined for Long, so the !! cannot fail. This adapter is used
     * only for non-null values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "time"
    )
    /**
     * The same reasoning applies for Int: javaPrimitiveType is defined, so the !! cannot fail.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "icon"
    )
    /**
     * This adapter is shared by text, temperature and humidity, which are all non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text"
    )
    /**
     * A separate nullable adapter is used so that illumination can hold null without any check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "illumination"
    )

    override fun fromJson(reader: JsonReader): GatewayWeatherInfo {
        // The locals are boxed and start as null, which is how fromJson tells that a key was never
        // seen.
        var time: Long? = null
        var icon: Int? = null
        var text: String? = null
        var temperature: String? = null
        var humidity: String? = null
        var illumination: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values.
                    reader.skipValue()
                }

                0 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "time", "time", reader
                    )
                }

                1 -> {
                    icon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "icon", "icon", reader
                    )
                }

                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text", "text", reader
                    )
                }

                3 -> {
                    temperature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "temperature", "temperature", reader
                    )
                }

                4 -> {
                    humidity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "humidity", "humidity", reader
                    )
                }

                5 -> {
                    // If the key repeats, the last value wins, including a JSON null that
                    // overwrites an earlier string.
                    illumination = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // When several required keys are missing, the first one in this order (time, then icon,
        // and so on) is the one reported.
        return GatewayWeatherInfo(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            temperature = temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
            humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
            illumination = illumination
        )
    }

    /**
     * Nulls are rejected, so nullable use requires nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GatewayWeatherInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("icon")
        intAdapter.toJson(writer, value_.icon)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("temperature")
        stringAdapter.toJson(writer, value_.temperature)
        writer.name("humidity")
        stringAdapter.toJson(writer, value_.humidity)
        writer.name("illumination")
        // illumination is written even when null, so the key always appears in the output.
        nullableStringAdapter.toJson(writer, value_.illumination)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GatewayWeatherInfo").append(')')
    }

}
