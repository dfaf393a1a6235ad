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
 * Reads and writes PellevioAirConDashboardInfo as a JSON object with uuid, name, onlineStatus and
 * info, where only info may be null or absent.
 */
class PellevioAirConDashboardInfoJsonAdapter(moshi: E_2) : JsonAdapter<PellevioAirConDashboardInfo>() {

    /**
     * The position of each name here fixes its branch number in fromJson, so reordering this list
     * means renumbering the when branches.
     */
    private val options: s_2 = s_2.a(*arrayOf("uuid", "name", "onlineStatus", "info"))
    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.c(
        NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val nullableInfoAdapter: JsonAdapter<PellevioAirConDashboardInfo.Info?> = moshi.c(
        PellevioAirConDashboardInfo.Info::class.java, emptySet(), "info")

    /**
     * 47 is the length of the string that follows.
     */
    override fun toString(): String = AppUtils.prefixWithInt(47, "GeneratedJsonAdapter(PellevioAirConDashboardInfo)")

    override fun fromJson(reader: t_2): PellevioAirConDashboardInfo {
        reader.b()
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: PellevioAirConDashboardInfo.Info? = null

        // Each field stays null until its key is seen, so a missing key can be told apart after
        // the loop.
        while (reader.g()) {
            when (reader.B(options)) {
                // uuid, name and onlineStatus reject an explicit JSON null here, before the
                // missing-key check further down.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw c.m("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw c.m("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
                    ?: throw c.m("onlineStatus", "onlineStatus", reader)
                // info takes null without complaint, so an explicit null and an absent key both
                // end as null.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.D()
                    reader.H()
                }
            }
        }
        reader.f()

        // A required key that never appeared throws here. If a key appears twice, the last value
        // wins.
        return PellevioAirConDashboardInfo(
            uuid ?: throw c.g("uuid", "uuid", reader),
            name ?: throw c.g("name", "name", reader),
            onlineStatus ?: throw c.g("onlineStatus", "onlineStatus", reader),
            info
        )
    }

    override fun toJson(writer: y_2, value_: PellevioAirConDashboardInfo?) {
        // Only a non-null value can be written. Nullable callers need the nullSafe wrapper named
        // in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.k("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.k("name")
        stringAdapter.toJson(writer, value_.name)
        writer.k("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        // info is always written, so a null info comes out as the key with a null value.
        writer.k("info")
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.h()
    }
}
