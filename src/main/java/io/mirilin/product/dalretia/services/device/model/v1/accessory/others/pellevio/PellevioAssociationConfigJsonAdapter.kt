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
 * Reads and writes PellevioAssociationConfig. macList is required, and an empty list is accepted.
 */
class PellevioAssociationConfigJsonAdapter(moshi: E_2) : JsonAdapter<PellevioAssociationConfig>() {

    private val options: s_2 = s_2.a(*arrayOf("macList"))
    /**
     * The list is resolved as a MutableList of String, and the field is exposed as a read-only
     * List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.c(
        a.n(MutableList::class.java, String::class.java), emptySet(), "macList")

    /**
     * 45 is the length of the string that follows.
     */
    override fun toString(): String = AppUtils.prefixWithInt(45, "GeneratedJsonAdapter(PellevioAssociationConfig)")

    override fun fromJson(reader: t_2): PellevioAssociationConfig {
        reader.b()
        var macList: List<String>? = null

        while (reader.g()) {
            when (reader.B(options)) {
                // An explicit null for macList throws here rather than giving an empty list.
                0 -> macList = listOfStringAdapter.fromJson(reader)
                    ?: throw c.m("macList", "macList", reader)
                -1 -> {
                    reader.D()
                    reader.H()
                }
            }
        }
        reader.f()

        // A missing macList key throws, and an empty list goes through.
        return PellevioAssociationConfig(
            macList ?: throw c.g("macList", "macList", reader)
        )
    }

    override fun toJson(writer: y_2, value_: PellevioAssociationConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.k("macList")
        listOfStringAdapter.toJson(writer, value_.macList)
        writer.h()
    }
}
