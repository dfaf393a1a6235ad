/*
 * Converts NDDarfonDashboardInfo to and from a JSON object with the keys uuid, name, model,
 * onlineStatus and info. Each value goes through an adapter fetched from the Moshi instance once,
 * at construction. fromJson stores fields in nullable locals in whatever order the keys arrive. It
 * builds the object only after the closing brace, so the required fields are checked once every
 * key has been seen. toJson writes the same keys in a fixed order and hands info to its own nested
 * adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class NDDarfonDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDDarfonDashboardInfo>() {
    /**
     * selectName returns a key's position in this list. The order here therefore fixes the numbers
     * 0 to 4 that fromJson branches on, and reordering it without changing the when branches would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "model",
        "onlineStatus", "info")

    /**
     * One String adapter serves both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel> =
        moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * This adapter is typed nullable, so a JSON null for info is stored as null instead of raising
     * an error.
     */
    private val nullableInfoAdapter: JsonAdapter<NDDarfonDashboardInfo.Info?> =
        moshi.adapter(NDDarfonDashboardInfo.Info::class.java, emptySet(), "info")

    /**
     * The initial capacity only sizes the builder; the result is the text shown whatever the
     * capacity is.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("NDDarfonDashboardInfo").append(')')
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one, for every field.
     */
    override fun fromJson(reader: JsonReader): NDDarfonDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var model: NDDeviceModel? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDDarfonDashboardInfo.Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, including nested
                    // objects, so extra fields in the payload are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present with a JSON null fails here with unexpectedNull. This
                    // is separate from the missingProperty error raised after the loop when the
                    // key is absent altogether.
                    uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                }

                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }

                2 -> {
                    model = this.nDDeviceModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "model", "model", reader)
                }

                3 -> {
                    onlineStatus = this.onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "onlineStatus", "onlineStatus", reader)
                }

                4 -> {
                    // There is no null check, so a JSON null and an absent info key both produce a
                    // dashboard whose info is null.
                    info = this.nullableInfoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order. For example, an object holding only uuid
        // and name throws missingProperty for model and never reaches onlineStatus.
        return NDDarfonDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            model = model ?: throw Util.missingProperty("model", "model", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                reader),
            info = info)
    }

    override fun toJson(writer: JsonWriter, value_: NDDarfonDashboardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order matches the options list. Reading back does not depend on it, because
        // fromJson accepts keys in any order.
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("model")
        this.nDDeviceModelAdapter.toJson(writer, value_.model)
        writer.name("onlineStatus")
        this.onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("info")
        this.nullableInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
