package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2

class EcDeviceButtonJsonAdapter(

    moshi: E_2

) : JsonAdapter<EcDeviceButton>() {

    /**
     * Index 0 maps to ecButtonName, 1 to ecButtonId, matching the when branches below.
     */
    private val options: s_2 = s_2.a("ecButtonName", "ecButtonId")

    /**
     * Shared by both string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.c(String::class.java, emptySet(), "ecButtonName")

    /**
     * Capacity 36: 21 prefix characters, 14 for the name, 1 closing paren.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EcDeviceButton").append(')')
    }

    /**
     * Field order in the input does not matter; each key may appear anywhere, and unknown keys are
     * skipped.
     */
    override fun fromJson(reader: t_2): EcDeviceButton {
        var ecButtonName: String? = null
        var ecButtonId: String? = null
        reader.b()
        while (reader.g()) {
            when (reader.B(options)) {
                -1 -> {
                    reader.D()
                    reader.H()
                }

                // Present but null is an error, reported with the key name and reader path.
                0 -> ecButtonName = stringAdapter.fromJson(reader)
                    ?: throw h2.c.m("ecButtonName", "ecButtonName", reader)

                1 -> ecButtonId = stringAdapter.fromJson(reader)
                    ?: throw h2.c.m("ecButtonId", "ecButtonId", reader)
            }
        }
        reader.f()
        // Missing keys are detected only here, after the whole object is read.
        return EcDeviceButton(
            ecButtonName = ecButtonName
                ?: throw h2.c.g("ecButtonName", "ecButtonName", reader),
            ecButtonId = ecButtonId
                ?: throw h2.c.g("ecButtonId", "ecButtonId", reader)
        )
    }

    /**
     * Null input throws; use nullSafe for nullable values.
     */
    override fun toJson(writer: y_2, value_: EcDeviceButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.k("ecButtonName")
        stringAdapter.toJson(writer, value_.ecButtonName)
        writer.k("ecButtonId")
        stringAdapter.toJson(writer, value_.ecButtonId)
        writer.h()
    }
}
