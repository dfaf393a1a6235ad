/*
 * Reads and writes NDWaterFlowMeterDashboardInfo as a JSON object with keys uuid, name,
 * onlineStatus and info. fromJson collects each key into a nullable local and skips unknown keys,
 * then builds the object, requiring every key but info; toJson writes the four keys in a fixed
 * order through adapters fetched from Moshi once at construction.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.waterflowmeter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDWaterFlowMeterDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDWaterFlowMeterDashboardInfo>() {
    /**
     * selectName returns the position in this list, so the order 0 uuid, 1 name, 2 onlineStatus, 3
     * info must match the when branches below.
     */
    private val options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val nullableInfoAdapter: JsonAdapter<NDWaterFlowMeterDashboardInfo.Info?> =
        moshi.adapter(NDWaterFlowMeterDashboardInfo.Info::class.java, emptySet(), "info")

    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(NDWaterFlowMeterDashboardInfo)") }

    override fun fromJson(reader: JsonReader): NDWaterFlowMeterDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDWaterFlowMeterDashboardInfo.Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key throws here, naming the key; a repeated key
                // keeps its last value.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus =
                    onlineStatusAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // Info is optional: a null or absent key leaves info null without error.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means a key outside options; its name and value are consumed and
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // {"uuid":"a","name":"b"} reaches this point and fails on onlineStatus as a missing
        // property, while an absent info is accepted.
        return NDWaterFlowMeterDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus",
                "onlineStatus", reader),
            info = info
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDWaterFlowMeterDashboardInfo?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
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
