/*
 * Reads and writes PellevioLightingDashboardInfo.Info, which has no fields. Every member of the
 * input object is skipped, and the output is always {}.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PellevioLightingDashboardInfo_InfoJsonAdapter(moshi: Moshi) : JsonAdapter<PellevioLightingDashboardInfo.Info>() {
    /**
     * An empty name list makes selectName return -1 for every key, so the loop skips all members.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = AppUtils.prefixWithInt(54, "GeneratedJsonAdapter(PellevioLightingDashboardInfo.Info)")

    override fun fromJson(reader: JsonReader): PellevioLightingDashboardInfo.Info {
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // A new empty Info is returned for any well-formed object. For example, {"k":true} gives
        // the same result as {}.
        return PellevioLightingDashboardInfo.Info()
    }

    override fun toJson(writer: JsonWriter, value_: PellevioLightingDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
