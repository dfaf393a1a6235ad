package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.google.common.reflect.a
import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class EcDeviceJsonAdapter(

    moshi: E_2

) : JsonAdapter<EcDevice>() {

    /**
     * Order defines the indices 0 through 5 handled in fromJson; reordering requires renumbering
     * the branches.
     */
    private val options: s_2 = s_2.a(
        "deviceUuid",
        "name",
        "model",
        "ecModel",
        "ecBrand",
        "ecButtons"
    )

    /**
     * One adapter reused for deviceUuid, name, ecModel and ecBrand.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.c(String::class.java, emptySet(), "deviceUuid")

    /**
     * How unknown enum strings are handled depends on this adapter, not on this class.
     */
    private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel> =
        moshi.c(NDDeviceModel::class.java, emptySet(), "model")

    /**
     * Each list element is parsed by the EcDeviceButton adapter, so one bad button fails the whole
     * device.
     */
    private val listOfEcDeviceButtonAdapter: JsonAdapter<List<EcDeviceButton>> =
        moshi.c(
            a.n(List::class.java, EcDeviceButton::class.java),
            emptySet(),
            "ecButtons"
        )

    /**
     * Capacity 30: 21 prefix, 8 for the name, 1 paren.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("EcDevice").append(')')
    }

    /**
     * All six keys are required and non-null; an empty ecButtons array is valid.
     */
    override fun fromJson(reader: t_2): EcDevice {
        var deviceUuid: String? = null
        var name: String? = null
        var model: NDDeviceModel? = null
        var ecModel: String? = null
        var ecBrand: String? = null
        var ecButtons: List<EcDeviceButton>? = null
        reader.b()
        while (reader.g()) {
            when (reader.B(options)) {
                -1 -> {
                    reader.D()
                    reader.H()
                }

                0 -> deviceUuid = stringAdapter.fromJson(reader)
                    ?: throw h2.c.m("deviceUuid", "deviceUuid", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw h2.c.m("name", "name", reader)

                2 -> model = nDDeviceModelAdapter.fromJson(reader)
                    ?: throw h2.c.m("model", "model", reader)

                3 -> ecModel = stringAdapter.fromJson(reader)
                    ?: throw h2.c.m("ecModel", "ecModel", reader)

                4 -> ecBrand = stringAdapter.fromJson(reader)
                    ?: throw h2.c.m("ecBrand", "ecBrand", reader)

                5 -> ecButtons = listOfEcDeviceButtonAdapter.fromJson(reader)
                    ?: throw h2.c.m("ecButtons", "ecButtons", reader)
            }
        }
        // The missing-field checks below run in declaration order, so the first absent field is
        // the one reported.
        reader.f()
        return EcDevice(
            deviceUuid = deviceUuid
                ?: throw h2.c.g("deviceUuid", "deviceUuid", reader),
            name = name
                ?: throw h2.c.g("name", "name", reader),
            model = model
                ?: throw h2.c.g("model", "model", reader),
            ecModel = ecModel
                ?: throw h2.c.g("ecModel", "ecModel", reader),
            ecBrand = ecBrand
                ?: throw h2.c.g("ecBrand", "ecBrand", reader),
            ecButtons = ecButtons
                ?: throw h2.c.g("ecButtons", "ecButtons", reader)
        )
    }

    /**
     * Output key order is fixed and matches the options list.
     */
    override fun toJson(writer: y_2, value_: EcDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.k("deviceUuid")
        stringAdapter.toJson(writer, value_.deviceUuid)
        writer.k("name")
        stringAdapter.toJson(writer, value_.name)
        writer.k("model")
        nDDeviceModelAdapter.toJson(writer, value_.model)
        writer.k("ecModel")
        stringAdapter.toJson(writer, value_.ecModel)
        writer.k("ecBrand")
        stringAdapter.toJson(writer, value_.ecBrand)
        writer.k("ecButtons")
        listOfEcDeviceButtonAdapter.toJson(writer, value_.ecButtons)
        writer.h()
    }
}
