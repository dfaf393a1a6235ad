/*
 * Reads and writes PellevioAirConDashboardInfo.Info, which has no fields. Any JSON object is
 * accepted and all of its members are thrown away, and output is always an empty object.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PellevioAirConDashboardInfo_InfoJsonAdapter(moshi: Moshi) : JsonAdapter<PellevioAirConDashboardInfo.Info>() {
    /**
     * With no names listed, selectName matches nothing and returns -1 for every key, so each
     * member is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = AppUtils.prefixWithInt(52, "GeneratedJsonAdapter(PellevioAirConDashboardInfo.Info)")

    override fun fromJson(reader: JsonReader): PellevioAirConDashboardInfo.Info {
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // A fresh instance is built on each call, whatever the input held. For example, {"a":1}
        // and {} both give an empty Info.
        return PellevioAirConDashboardInfo.Info()
    }

    override fun toJson(writer: JsonWriter, value_: PellevioAirConDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nothing is written between the braces, so every Info value serializes as {}.
        writer.endObject()
    }
}
