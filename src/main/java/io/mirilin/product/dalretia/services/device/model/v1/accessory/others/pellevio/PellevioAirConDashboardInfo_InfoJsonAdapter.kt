package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import f2.E_2
import f2.s_2
import f2.t_2
import f2.y_2

/**
 * Info has no fields, so this adapter only has to get past an object and rebuild an empty Info.
 */
class PellevioAirConDashboardInfo_InfoJsonAdapter(moshi: E_2) : JsonAdapter<PellevioAirConDashboardInfo.Info>() {
    /**
     * The empty list means every key goes to the -1 branch below.
     */
    private val options: s_2 = s_2.a()

    /**
     * 52 is the length of the string that follows.
     */
    override fun toString(): String = AppUtils.prefixWithInt(52, "GeneratedJsonAdapter(PellevioAirConDashboardInfo.Info)")

    override fun fromJson(reader: t_2): PellevioAirConDashboardInfo.Info {
        reader.b()
        while (reader.g()) {
            // Every member of the object is passed over and its value is dropped.
            if (reader.B(options) == -1) {
                reader.D()
                reader.H()
            }
        }
        reader.f()
        return PellevioAirConDashboardInfo.Info()
    }

    override fun toJson(writer: y_2, value_: PellevioAirConDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes an empty object, whatever the value holds.
        writer.e()
        writer.h()
    }
}
