/*
 * Converts NDAirConDashboardInfo to and from a JSON object with the keys uuid, name, onlineStatus
 * and info. Reading walks the object key by key, keeps the last value seen for each key and skips
 * unknown keys. Once the object ends, it builds the instance. uuid, name and onlineStatus must be
 * present and non-null, while info may be absent or null. Writing emits the four keys in a fixed
 * order, and info is written through the adapter Moshi supplies for Info.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDAirConDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDAirConDashboardInfo>() {
    /**
     * The index of each name here is the branch number matched in fromJson, so the order must stay
     * in step with the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")
    /**
     * One String adapter serves both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    /**
     * Typed as nullable, so info is the one property that may be read as null without an error.
     */
    private val nullableInfoAdapter: JsonAdapter<NDAirConDashboardInfo.Info?> = moshi.adapter(NDAirConDashboardInfo.Info::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): NDAirConDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDAirConDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) { // ktlint-disable multiline-expression-wrapping
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // A key that is present but null fails at once with unexpectedNull. That
                    // differs from the missingProperty error raised after the loop when the key
                    // never appears.
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader)
                    if (onlineStatus == null) {
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                    }
                }
                // Unlike the other three branches, info accepts null and is not required.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after the whole object has been read, so a repeated
        // key simply overwrites its earlier value. For example, {"uuid":"a","name":"b"} fails with
        // missingProperty for onlineStatus.
        return NDAirConDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            info = info
        )
    }

    /**
     * The key names written here must match options so that fromJson can read this output back.
     */
    override fun toJson(writer: JsonWriter, value_: NDAirConDashboardInfo?) {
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

    override fun toString(): String {
        @Suppress("ktlint:standard:max-line-length")
        return "GeneratedJsonAdapter(NDAirConDashboardInfo)"
    }
}
