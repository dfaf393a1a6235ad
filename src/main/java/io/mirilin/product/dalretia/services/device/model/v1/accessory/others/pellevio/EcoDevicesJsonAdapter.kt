package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.google.common.reflect.a
import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2

class EcoDevicesJsonAdapter(

    moshi: E_2

) : JsonAdapter<EcoDevices>() {

    /**
     * Single key at index 0; everything else is skipped.
     */
    private val options: s_2 = s_2.a("ecDevices")

    /**
     * Elements go through the EcDevice adapter, so any invalid device fails the whole list.
     */
    private val listOfEcDeviceAdapter: JsonAdapter<List<EcDevice>> =
        moshi.c(
            a.n(List::class.java, EcDevice::class.java),
            emptySet(),
            "ecDevices"
        )

    /**
     * Capacity 32: 21 prefix, 10 name, 1 paren.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("EcoDevices").append(')')
    }

    /**
     * Throws if ecDevices is absent or null; extra keys are ignored.
     */
    override fun fromJson(reader: t_2): EcoDevices {
        var ecDevices: List<EcDevice>? = null
        reader.b()
        while (reader.g()) {
            when (reader.B(options)) {
                -1 -> {
                    reader.D()
                    reader.H()
                }

                0 -> ecDevices = listOfEcDeviceAdapter.fromJson(reader)
                    ?: throw h2.c.m("ecDevices", "ecDevices", reader)
            }
        }
        reader.f()
        return EcoDevices(
            ecDevices = ecDevices
                ?: throw h2.c.g(
                    "ecDevices", "ecDevices", reader
                )
        )
    }

    /**
     * A null root value throws unless wrapped with nullSafe.
     */
    override fun toJson(writer: y_2, value_: EcoDevices?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.k("ecDevices")
        listOfEcDeviceAdapter.toJson(writer, value_.ecDevices)
        writer.h()
    }
}
