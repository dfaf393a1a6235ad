/*
 * Reads and writes one GatewayWeathers.GatewayWeather as a JSON object with the keys time, icon
 * and text, passing each value to a Moshi adapter for Long, Int or String. Parsing loops over the
 * keys, ignores unknown ones and gathers the three values into nullable locals. It checks them
 * together after endObject, so all three must be present and non-null. Writing always emits the
 * three keys in the fixed order time, icon, text.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.util.AppUtils

@Suppress("unused")
internal class GatewayWeathers_GatewayWeatherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GatewayWeathers.GatewayWeather>() {
    /**
     * selectName maps "time" to 0, "icon" to 1 and "text" to 2, and these indexes must match the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "icon", "text")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): GatewayWeathers.GatewayWeather {
        reader.beginObject()
        var time: Long? = null
        var icon: Int? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and a null value such as
                    // {"time": null} fails here rather than at the end.
                    time = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("time", "time",
                            reader)
                }
                1 -> {
                    icon = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("icon", "icon",
                            reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("text", "text",
                            reader)
                }
            }
        }
        reader.endObject()
        // For {"time": 5, "icon": 2} the text check fails and names the missing "text" property.
        return GatewayWeathers.GatewayWeather(
                time = time ?: throw com.squareup.moshi.internal.Util.missingProperty("time", "time", reader),
                icon = icon ?: throw com.squareup.moshi.internal.Util.missingProperty("icon", "icon", reader),
                text = text ?: throw com.squareup.moshi.internal.Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GatewayWeathers.GatewayWeather?) {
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
        writer.endObject()
    }

    override fun toString(): String {
        return AppUtils.prefixWithInt(52, "GeneratedJsonAdapter(GatewayWeathers.GatewayWeather)")
    }
}
