/*
 * Converts NDEVMonoChargerDashboardInfo to and from a JSON object with uuid, name, onlineStatus
 * and info. fromJson collects each recognized key into a nullable local, skipping unknown keys,
 * and builds the instance only once the object is closed. At that point uuid, name and
 * onlineStatus must all be set, while info may stay null. toJson writes the same four keys. The
 * delegate adapters are resolved from Moshi once per adapter instance and reused on every call.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class NDEVMonoChargerDashboardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDEVMonoChargerDashboardInfo>() {
    public override fun fromJson(reader: JsonReader): NDEVMonoChargerDashboardInfo {
        var uuid: kotlin.String? = null
        var name: kotlin.String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDEVChargerDashboardInfo.Info? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The numbers 0 to 3 are the positions of the names in options, so the two lists must
            // keep the same order. When a key occurs twice, the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // A present but null uuid fails immediately with unexpectedNull. A missing
                    // uuid is only noticed after the loop, with missingProperty.
                    if (uuid == null) {
                        throw Util.unexpectedNull(
                            "uuid", "uuid", reader
                        )
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                    }
                }

                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader)
                    if (onlineStatus == null) {
                        throw Util.unexpectedNull(
                            "onlineStatus",
                            "onlineStatus",
                            reader
                        )
                    }
                }

                // No null check here: info set to JSON null, or not sent at all, leaves info null
                // without an error.
                3 -> {
                    info =
                        nullableInfoAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still pending after selectName returns -1, so it is
                    // skipped before its value, which may be a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an input with uuid, name and info but no onlineStatus reaches the third check
        // and throws missingProperty for onlineStatus. An input with the first three keys and no
        // info succeeds, with a null info.
        return NDEVMonoChargerDashboardInfo(
            uuid = uuid ?: throw Util.missingProperty(
                "uuid", "uuid", reader
            ),

            name = name ?: throw Util.missingProperty(
                "name", "name", reader
            ),

            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus", "onlineStatus", reader
            ),

            info = info,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: NDEVMonoChargerDashboardInfo?,
    ) {
        // Writing null is refused here. Callers that need it must use the nullSafe wrapper named
        // in the message.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Always writes the four names in options order. For a null info the name is still
        // written, and the writer's null handling decides what appears.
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

    public override fun toString(): String =
        "GeneratedJsonAdapter(" + "NDEVMonoChargerDashboardInfo" + ")"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "info",
    )

    /**
     * Used for both uuid and name, even though it was requested with the uuid label.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Nullable, matching the optional info field in both directions.
     */
    private val nullableInfoAdapter: JsonAdapter<NDEVChargerDashboardInfo.Info?> =
        moshi.adapter(NDEVChargerDashboardInfo.Info::class.java, emptySet(), "info")
}
