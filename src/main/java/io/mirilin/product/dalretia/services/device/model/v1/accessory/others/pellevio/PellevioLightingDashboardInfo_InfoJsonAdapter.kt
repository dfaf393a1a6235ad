package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2

/**
 * Lighting Info has no fields, so parsing passes over all members and yields an empty Info.
 */
class PellevioLightingDashboardInfo_InfoJsonAdapter(moshi: E_2) : JsonAdapter<PellevioLightingDashboardInfo.Info>() {
    private val options: s_2 = s_2.a()

    /**
     * 54 is the length of the string that follows.
     */
    override fun toString(): String = AppUtils.prefixWithInt(54, "GeneratedJsonAdapter(PellevioLightingDashboardInfo.Info)")

    override fun fromJson(reader: t_2): PellevioLightingDashboardInfo.Info {
        reader.b()
        while (reader.g()) {
            // With empty options, every key is passed over.
            if (reader.B(options) == -1) {
                reader.D()
                reader.H()
            }
        }
        reader.f()
        return PellevioLightingDashboardInfo.Info()
    }

    override fun toJson(writer: y_2, value_: PellevioLightingDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes an empty object.
        writer.e()
        writer.h()
    }
}
