package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.google.common.reflect.a
import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2
import h2.c

/**
 * Reads and writes PellevioControlConfig. code is required and may be empty.
 */
class PellevioControlConfigJsonAdapter(moshi: E_2) : JsonAdapter<PellevioControlConfig>() {

    private val options: s_2 = s_2.a(*arrayOf("code"))
    /**
     * The list is resolved as a MutableList of String to match the List field.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.c(
        a.n(MutableList::class.java, String::class.java), emptySet(), "code")

    /**
     * 41 is the length of the string that follows.
     */
    override fun toString(): String = AppUtils.prefixWithInt(41, "GeneratedJsonAdapter(PellevioControlConfig)")

    override fun fromJson(reader: t_2): PellevioControlConfig {
        reader.b()
        var code: List<String>? = null

        while (reader.g()) {
            when (reader.B(options)) {
                // An explicit JSON null for code throws here.
                0 -> code = listOfStringAdapter.fromJson(reader)
                    ?: throw c.m("code", "code", reader)
                -1 -> {
                    reader.D()
                    reader.H()
                }
            }
        }
        reader.f()

        // A missing code key throws here. An empty array is kept as an empty list.
        return PellevioControlConfig(
            code ?: throw c.g("code", "code", reader)
        )
    }

    override fun toJson(writer: y_2, value_: PellevioControlConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.k("code")
        listOfStringAdapter.toJson(writer, value_.code)
        writer.h()
    }
}
