/*
 * Converts a GatewayWeathers object to and from a JSON object whose only recognised key is
 * "weathers", and hands the list itself to a Moshi list adapter built for
 * GatewayWeathers.GatewayWeather elements. Reading walks the object's keys and skips any it does
 * not know. The result is built only after endObject, so a missing or null list fails rather than
 * yielding an empty one.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.util.AppUtils

@Suppress("unused")
internal class GatewayWeathersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GatewayWeathers>() {
    /**
     * The index order here is what selectName returns: 0 means "weathers" and -1 means any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("weathers")

    private val listOfGatewayWeatherAdapter: JsonAdapter<List<GatewayWeathers.GatewayWeather>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GatewayWeathers.GatewayWeather::class.java), emptySet(),
                    "weathers")

    override fun fromJson(reader: JsonReader): GatewayWeathers {
        reader.beginObject()
        var weathers: List<GatewayWeathers.GatewayWeather>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once, and if the key appears twice the later
                    // list wins.
                    weathers = listOfGatewayWeatherAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("weathers", "weathers", reader)
                }
            }
        }
        reader.endObject()
        return GatewayWeathers(
                weathers = weathers ?: throw com.squareup.moshi.internal.Util.missingProperty("weathers", "weathers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GatewayWeathers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weathers")
        listOfGatewayWeatherAdapter.toJson(writer, value_.weathers)
        writer.endObject()
    }

    override fun toString(): String {
        return AppUtils.prefixWithInt(37, "GeneratedJsonAdapter(GatewayWeathers)")
    }
}
