package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2
import h2.c
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

/**
 * Reads and writes PellevioLightingDashboardInfo. uuid, name and onlineStatus are required, and info
 * is optional.
 */
class PellevioLightingDashboardInfoJsonAdapter(moshi: E_2) : JsonAdapter<PellevioLightingDashboardInfo>() {

    /**
     * The position of each name fixes its branch number in fromJson, so keep both in step.
     */
    private val options: s_2 = s_2.a(*arrayOf("uuid", "name", "onlineStatus", "info"))
    private val stringAdapter: JsonAdapter<String> = moshi.c(
        String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.c(
        NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val nullableInfoAdapter: JsonAdapter<PellevioLightingDashboardInfo.Info?> = moshi.c(
        PellevioLightingDashboardInfo.Info::class.java, emptySet(), "info")

    /**
     * 49 is the length of the string that follows.
     */
    override fun toString(): String = AppUtils.prefixWithInt(49, "GeneratedJsonAdapter(PellevioLightingDashboardInfo)")

    override fun fromJson(reader: t_2): PellevioLightingDashboardInfo {
        reader.b()
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: PellevioLightingDashboardInfo.Info? = null

        while (reader.g()) {
            when (reader.B(options)) {
                // An explicit JSON null for a required field throws here, and info is the only
                // field that accepts null.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw c.m("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw c.m("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
                    ?: throw c.m("onlineStatus", "onlineStatus", reader)
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.D()
                    reader.H()
                }
            }
        }
        reader.f()

        // A required key that never appeared throws here, and the model is supplied by the class,
        // not by the JSON.
        return PellevioLightingDashboardInfo(
            uuid ?: throw c.g("uuid", "uuid", reader),
            name ?: throw c.g("name", "name", reader),
            onlineStatus ?: throw c.g("onlineStatus", "onlineStatus", reader),
            info
        )
    }

    override fun toJson(writer: y_2, value_: PellevioLightingDashboardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The model is not written, so this output carries only the four listed keys.
        writer.e()
        writer.k("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.k("name")
        stringAdapter.toJson(writer, value_.name)
        writer.k("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.k("info")
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.h()
    }
}
