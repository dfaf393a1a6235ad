package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2
import app.util.AppUtils

@Suppress("unused")
internal class GatewayWeathers_GatewayWeatherJsonAdapter(
    moshi: E_2
) : JsonAdapter<GatewayWeathers.GatewayWeather>() {
    /**
     * Index order here fixes the branch numbers below: time is 0, icon 1, text 2.
     */
    private val options: s_2 = s_2.a("time", "icon", "text")

    /**
     * All three adapters are built once per adapter instance and reused for every element of a
     * weathers list.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.c(Long::class.java, emptySet(), "time")

    private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.java, emptySet(), "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, emptySet(), "text")

    /**
     * Every field is required: a JSON null throws where it is read, and a missing key throws only
     * after the whole object is read.
     */
    override fun fromJson(reader: t_2): GatewayWeathers.GatewayWeather {
        reader.b()
        var time: Long? = null
        var icon: Int? = null
        var text: String? = null
        while (reader.g()) {
            when (reader.B(options)) {
                -1 -> {
                    // Unknown keys such as extra weather fields are skipped with their values, so
                    // newer payloads still parse.
                    reader.D()
                    reader.H()
                }
                0 -> {
                    // Each field has its own null check, so a null time reports "time" rather than
                    // a later field.
                    time = longAdapter.fromJson(reader) ?: throw h2.c.m("time", "time",
                            reader)
                }
                1 -> {
                    icon = intAdapter.fromJson(reader) ?: throw h2.c.m("icon", "icon",
                            reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw h2.c.m("text", "text",
                            reader)
                }
            }
        }
        reader.f()
        // Keys may come in any order; this check runs only once all of them are seen.
        return GatewayWeathers.GatewayWeather(
                time = time ?: throw h2.c.g("time", "time", reader),
                icon = icon ?: throw h2.c.g("icon", "icon", reader),
                text = text ?: throw h2.c.g("text", "text", reader)
        )
    }

    override fun toJson(writer: y_2, value_: GatewayWeathers.GatewayWeather?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        // Fields are written in the same order as the options list, so writing and reading the
        // same keys round-trips.
        writer.k("time")
        longAdapter.toJson(writer, value_.time)
        writer.k("icon")
        intAdapter.toJson(writer, value_.icon)
        writer.k("text")
        stringAdapter.toJson(writer, value_.text)
        writer.h()
    }

    override fun toString(): String {
        return AppUtils.prefixWithInt(52, "GeneratedJsonAdapter(GatewayWeathers.GatewayWeather)")
    }
}
