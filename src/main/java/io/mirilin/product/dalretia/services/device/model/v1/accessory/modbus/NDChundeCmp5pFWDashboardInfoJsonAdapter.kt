/*
 * Converts NDChundeCmp5pFWDashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info. The first three are required and may not be null. info is optional: a
 * missing key and an explicit null both yield a null info. fromJson gathers the values in any
 * order and builds the object after the object closes. toJson always writes all four keys in a
 * fixed order. The model is never part of the JSON, because the class fixes it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDChundeCmp5pFWDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDChundeCmp5pFWDashboardInfo>() {
    /**
     * The string positions match the when branches in fromJson, with info at index 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

    /**
     * Serves both uuid and name, despite being requested under the label "uuid".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Typed as nullable so that fromJson can keep a null result from this adapter instead of
     * throwing.
     */
    private val nullableInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info?> =
        moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "info")

    override fun toString(): String = AppUtils.prefixWithInt(50, "GeneratedJsonAdapter(NDChundeCmp5pFWDashboardInfo)")

    override fun fromJson(reader: JsonReader): NDChundeCmp5pFWDashboardInfo {
        reader.beginObject()

        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDT2MSMDashboardInfo.Info? = null
        // A repeated key overwrites the earlier value, so the last one wins, including a later
        // null for info.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name outside options without reading it, so the
                    // name and then its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null uuid, name or onlineStatus throws here, before any
                // missing-key check.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid", "uuid", reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "onlineStatus", "onlineStatus", reader
                )
                // Unlike the other branches, there is no null check, so "info": null simply leaves
                // info as null.
                3 -> info = nullableInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only three keys are required. An object holding just uuid, name and onlineStatus builds
        // a device with a null info, while omitting onlineStatus throws a missing-property error.
        return NDChundeCmp5pFWDashboardInfo(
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

    override fun toJson(writer: JsonWriter, value_: NDChundeCmp5pFWDashboardInfo?) {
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
        // A null info is passed to the same adapter rather than skipped here, so the info name is
        // always written before it.
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
