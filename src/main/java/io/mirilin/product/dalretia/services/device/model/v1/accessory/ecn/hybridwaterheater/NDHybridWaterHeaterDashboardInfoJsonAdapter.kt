/*
 * Converts NDHybridWaterHeaterDashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info. Each value is delegated to an adapter fetched from the Moshi instance
 * once, at construction. Reading collects values in any key order, then checks the required ones
 * before building the object.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

/**
 * A `JsonAdapter` for [NDHybridWaterHeaterDashboardInfo].
 */
class NDHybridWaterHeaterDashboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDHybridWaterHeaterDashboardInfo>() {
    /**
     * The indexes here are what selectName returns, and they must stay in step with the when
     * branches in fromJson: 0 is uuid, 1 is name, 2 is onlineStatus and 3 is info.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter<NDDevice.OnlineStatus>(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val nullableInfoAdapter: JsonAdapter<NDHybridWaterHeaterDashboardInfo.Info?> =
        moshi.adapter<NDHybridWaterHeaterDashboardInfo.Info?>(NDHybridWaterHeaterDashboardInfo.Info::class.java,
            emptySet(), "info")

    override fun toString(): String = "GeneratedJsonAdapter(NDHybridWaterHeaterDashboardInfo)"

    override fun fromJson(reader: JsonReader): NDHybridWaterHeaterDashboardInfo = reader.run {
        beginObject()

        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDHybridWaterHeaterDashboardInfo.Info? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins. Unknown keys
        // are skipped together with their values.
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull, while
                // an absent key fails after the loop with missingProperty.
                0 -> uuid = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("uuid", "uuid",
                    this)
                1 -> name = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("name", "name",
                    this)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "onlineStatus", "onlineStatus", this)
                // Only info may be null or absent; in either case the dashboard is built with no
                // Info.
                3 -> info = nullableInfoAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()
        return NDHybridWaterHeaterDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", this),
            name = name ?: throw Util.missingProperty("name", "name", this),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
                this),
            info = info
        )
    }

    /**
     * Passing null throws, so callers that need to write null must wrap this adapter in
     * nullSafe(). Keys are written in a fixed order, and info is handed to its adapter even when
     * it is null.
     */
    override fun toJson(writer: JsonWriter, value_: NDHybridWaterHeaterDashboardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("uuid")
            stringAdapter.toJson(this, value_.uuid)
            name("name")
            stringAdapter.toJson(this, value_.name)
            name("onlineStatus")
            onlineStatusAdapter.toJson(this, value_.onlineStatus)
            name("info")
            nullableInfoAdapter.toJson(this, value_.info)
            endObject()
        }
    }
}
