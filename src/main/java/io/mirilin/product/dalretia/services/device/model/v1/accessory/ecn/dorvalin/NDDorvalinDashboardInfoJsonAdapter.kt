/*
 * Converts NDDorvalinDashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info. Reading fills local variables in any key order, then checks that the
 * three required values arrived before calling the constructor. Writing emits the same four keys
 * in a fixed order. The model is neither read nor written, because the class always sets it
 * itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDDorvalinDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDDorvalinDashboardInfo>() {
    /**
     * Key positions here are the indices selectName returns below, so reordering them means
     * changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
        "info")

    /**
     * One adapter serves both uuid and name, and both reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java,
        emptySet(), "onlineStatus")

    private val nullableInfoAdapter: JsonAdapter<NDDorvalinDashboardInfo.Info?> = moshi.adapter(NDDorvalinDashboardInfo.Info::class.java, emptySet(),
        "info")

    override fun toString(): String =
        AppUtils.prefixWithInt(44, "GeneratedJsonAdapter(NDDorvalinDashboardInfo)")

    override fun fromJson(reader: JsonReader): NDDorvalinDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDDorvalinDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats is read again and the later value wins.
            when (reader.selectName(options)) {
                0 ->
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 ->
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus",
                        reader)
                // Unlike the other three, info accepts an explicit JSON null, which gives the same
                // null result as leaving the key out.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null for a required key fails inside the loop with unexpectedNull, while an
        // absent key fails here with missingProperty. For example, an object holding only uuid and
        // name stops at onlineStatus.
        return NDDorvalinDashboardInfo(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus",
                    "onlineStatus", reader),
                info = info
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDDorvalinDashboardInfo?) {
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
        // Whether a null info still shows up as a key depends on the writer's serialize-nulls
        // setting.
        nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
