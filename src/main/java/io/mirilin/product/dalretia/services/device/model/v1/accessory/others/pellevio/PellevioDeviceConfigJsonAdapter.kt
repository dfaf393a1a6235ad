package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2

/**
 * Reads and writes PellevioDeviceConfig, whose only field name may be null or missing.
 */
class PellevioDeviceConfigJsonAdapter(moshi: E_2) : JsonAdapter<PellevioDeviceConfig>() {

    private val options: s_2 = s_2.a(*arrayOf("name"))
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.c(
        String::class.java, emptySet(), "name")

    /**
     * 40 is the length of the string that follows.
     */
    override fun toString(): String = AppUtils.prefixWithInt(40, "GeneratedJsonAdapter(PellevioDeviceConfig)")

    override fun fromJson(reader: t_2): PellevioDeviceConfig {
        reader.b()
        var name: String? = null

        while (reader.g()) {
            when (reader.B(options)) {
                // A null or absent name leaves name null, and construction never fails over it.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.D()
                    reader.H()
                }
            }
        }
        reader.f()

        return PellevioDeviceConfig(name)
    }

    override fun toJson(writer: y_2, value_: PellevioDeviceConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        // name is always written, and a null name comes out as a JSON null.
        writer.k("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.h()
    }
}
