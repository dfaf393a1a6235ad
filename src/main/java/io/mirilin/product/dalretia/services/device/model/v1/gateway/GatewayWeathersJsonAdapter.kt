package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.google.common.reflect.a
import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2
import app.util.AppUtils

@Suppress("unused")
internal class GatewayWeathersJsonAdapter(
    moshi: E_2
) : JsonAdapter<GatewayWeathers>() {
    /**
     * Only "weathers" is matched; selectName on these options returns 0 for it and -1 for any
     * other key.
     */
    private val options: s_2 = s_2.a("weathers")

    private val listOfGatewayWeatherAdapter: JsonAdapter<List<GatewayWeathers.GatewayWeather>> =
            moshi.c(a.n(List::class.java, GatewayWeathers.GatewayWeather::class.java), emptySet(),
                    "weathers")

    /**
     * An absent "weathers" key and an explicit null both fail, so a GatewayWeathers always holds a
     * list.
     */
    override fun fromJson(reader: t_2): GatewayWeathers {
        reader.b()
        var weathers: List<GatewayWeathers.GatewayWeather>? = null
        while (reader.g()) {
            when (reader.B(options)) {
                -1 -> {
                    // An unknown key is skipped name first, then value, so nested objects under it
                    // are passed over whole.
                    reader.D()
                    reader.H()
                }
                0 -> {
                    // A JSON null here throws at once instead of leaving weathers unset.
                    weathers = listOfGatewayWeatherAdapter.fromJson(reader) ?: throw h2.c.m("weathers", "weathers", reader)
                }
            }
        }
        // The closing brace is consumed before the missing-field check, so the error path points
        // after the object.
        reader.f()
        return GatewayWeathers(
                weathers = weathers ?: throw h2.c.g("weathers", "weathers", reader)
        )
    }

    override fun toJson(writer: y_2, value_: GatewayWeathers?) {
        if (value_ == null) {
            // Nullable values must go through a nullSafe wrapper; this adapter never writes null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.k("weathers")
        listOfGatewayWeatherAdapter.toJson(writer, value_.weathers)
        writer.h()
    }

    override fun toString(): String {
        return AppUtils.prefixWithInt(37, "GeneratedJsonAdapter(GatewayWeathers)")
    }
}
