/*
 * Converts PellevioAirConDashboardInfo to and from a JSON object by handing each field to an
 * adapter taken from the Moshi instance at construction. fromJson gathers fields into local
 * variables in whatever order the keys arrive, then checks the required ones and calls the
 * constructor. toJson writes the same four keys in a fixed order. Beyond those field adapters the
 * class keeps no per-call state.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

/**
 * Reads and writes PellevioAirConDashboardInfo as a JSON object with uuid, name, onlineStatus and
 * info, where only info may be null or absent.
 */
class PellevioAirConDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PellevioAirConDashboardInfo>() {

    /**
     * Key order here sets the indices that fromJson matches: 0 uuid, 1 name, 2 onlineStatus, 3
     * info. Reordering this list without the when branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("uuid", "name", "onlineStatus", "info"))
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(
        NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val nullableInfoAdapter: JsonAdapter<PellevioAirConDashboardInfo.Info?> = moshi.adapter(
        PellevioAirConDashboardInfo.Info::class.java, emptySet(), "info")

    override fun toString(): String = AppUtils.prefixWithInt(47, "GeneratedJsonAdapter(PellevioAirConDashboardInfo)")

    override fun fromJson(reader: JsonReader): PellevioAirConDashboardInfo {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: PellevioAirConDashboardInfo.Info? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, while an absent key is
                // caught only after the object ends. A repeated key overwrites the earlier value.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // info takes whatever the adapter returns, null included, with no check.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked in this order, so an object missing both uuid and name
        // reports uuid.
        return PellevioAirConDashboardInfo(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            info
        )
    }

    override fun toJson(writer: JsonWriter, value_: PellevioAirConDashboardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        // info is always named. When it is null, the writer's serializeNulls setting decides
        // whether null is written or the key is dropped.
        writer.name("info")
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
