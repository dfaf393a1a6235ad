/*
 * Converts between a JSON object with the keys uuid, name, onlineStatus and info and an
 * NDNextEnergySpsmBSeriesDashboardInfo. fromJson reads the object in one pass, matching each key
 * against a fixed option table and handing its value to a field adapter that Moshi resolved when
 * this adapter was constructed. toJson writes the same four keys back in a fixed order through
 * those same field adapters.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo.Info

class NDNextEnergySpsmBSeriesDashboardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDNextEnergySpsmBSeriesDashboardInfo>() {
    /**
     * The order of these keys fixes the indices that selectName returns, so the when branches in
     * fromJson (0 uuid, 1 name, 2 onlineStatus, 3 info) must change with it if a key is added or
     * moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "info"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(
        NDDevice.OnlineStatus::class.java,
        emptySet(),
        "onlineStatus"
    )

    /**
     * Typed as nullable because info is optional in the model; unlike the other three fields, a
     * null read through it is stored rather than rejected.
     */
    private val nullableInfoAdapter: JsonAdapter<Info?> = moshi.adapter(
        Info::class.java,
        emptySet(),
        "info"
    )

    override fun toString(): String = "GeneratedJsonAdapter(NDNextEnergySpsmBSeriesDashboardInfo)"

    override fun fromJson(reader: JsonReader): NDNextEnergySpsmBSeriesDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                2 ->
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "onlineStatus",
                        "onlineStatus",
                        reader
                    )
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its whole value must be skipped before the next pass, or the reader
                    // would be left mid-entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here, after the whole object is read: an object with just
        // uuid and name fails on onlineStatus, while one lacking info still builds with info null.
        return NDNextEnergySpsmBSeriesDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus",
                "onlineStatus",
                reader
            ),
            info = info
        )
    }

    /**
     * Only non-null values are accepted; callers that may pass null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NDNextEnergySpsmBSeriesDashboardInfo?) {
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
        writer.name("info")
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
