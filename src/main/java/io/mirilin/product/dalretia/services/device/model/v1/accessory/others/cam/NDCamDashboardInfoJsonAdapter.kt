/*
 * Converts NDCamDashboardInfo to and from a JSON object with the keys uuid, name, onlineStatus and
 * info. The Moshi adapters are obtained once in the constructor and reused for every call.
 * fromJson walks the object's keys in any order, collects each known value into a local variable
 * and discards unknown pairs, then builds the instance only after the object is closed. uuid, name
 * and onlineStatus are required and non-null, while info may be absent or null. toJson writes the
 * same four keys back in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam

import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.util.AppUtils

class NDCamDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDCamDashboardInfo>() {
    /**
     * The position of each name here is the index selectName returns, so uuid is 0 and info is 3;
     * reordering this list means renumbering the branches in fromJson.
     */
    private val options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")
    /**
     * A single non-null String adapter serves both uuid and name, since both are plain strings
     * with no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    /**
     * Typed nullable, so a JSON null for info is accepted and stored as null rather than failing.
     */
    private val nullableInfoAdapter: JsonAdapter<NDCamDashboardInfo.Info?> = moshi.adapter(NDCamDashboardInfo.Info::class.java, emptySet(), "info")

    override fun toString(): String = AppUtils.prefixWithInt(40, "GeneratedJsonAdapter(NDCamDashboardInfo)")

    override fun fromJson(reader: JsonReader): NDCamDashboardInfo {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDCamDashboardInfo.Info? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once through unexpectedNull, while a
                    // missing key is only caught after the loop; a repeated key simply overwrites
                    // the earlier value.
                    uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }
                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw unexpectedNull("onlineStatus", "onlineStatus", reader)
                }
                3 -> {
                    info = nullableInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unrecognised name, so both the
                    // name and its value must be skipped, e.g. an extra "firmware" key is dropped
                    // silently.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only once the whole object is read, and in this order, so an
        // object holding just name fails with missingProperty for uuid first.
        return NDCamDashboardInfo(
            uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw missingProperty("onlineStatus", "onlineStatus", reader),
            info = info
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDCamDashboardInfo?) {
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
