/*
 * Reads and writes NDEVMonoCharger as a JSON object with four mandatory keys, uuid, name,
 * onlineStatus and attributes, none of which may be null. fromJson scans the object once into
 * nullable locals and ignores unrecognized keys. After endObject it turns any still-null local
 * into a missingProperty error, otherwise it calls the NDEVMonoCharger constructor. toJson writes
 * the same keys in a fixed order, and the nested values go through adapters obtained from Moshi
 * when this adapter is built.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDEVMonoChargerJsonAdapter(moshi: Moshi) : JsonAdapter<NDEVMonoCharger>() {
    public override fun fromJson(reader: JsonReader): NDEVMonoCharger {
        var uuid: kotlin.String? = null
        var name: kotlin.String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch number is the index of its key in options, so reordering either list
            // without the other would store values in the wrong locals. For a repeated key, the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // This catches a key sent with a JSON null. A key that is absent is caught
                    // after the loop instead, with missingProperty.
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

                3 -> {
                    // attributes is delegated to the Moshi-provided EcnDeviceAttrs adapter and,
                    // unlike the optional info of the dashboard types, must not be null.
                    attributes = ecnDeviceAttrsAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw Util.unexpectedNull(
                            "attributes",
                            "attributes", reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Because selectName does not consume an unmatched name, the name is skipped
                    // first and then its full value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Elvis checks run in argument order, so only the first missing key is reported.
        // Example: an object with uuid and attributes but no name or onlineStatus throws
        // missingProperty for name.
        return NDEVMonoCharger(
            uuid = uuid ?: throw Util.missingProperty(
                "uuid", "uuid", reader
            ),

            name = name ?: throw Util.missingProperty(
                "name", "name", reader
            ),

            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus", "onlineStatus", reader
            ),

            attributes = attributes ?: throw Util.missingProperty(
                "attributes", "attributes", reader
            ),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NDEVMonoCharger?) {
        // A null NDEVMonoCharger is rejected before anything is written. Callers wrap the adapter
        // with nullSafe when null must be allowed.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All four keys are written on every call, in the same order as options.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        ecnDeviceAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(" + "NDEVMonoCharger" + ")"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes",
    )

    /**
     * Shared by uuid and name, although it was requested with the uuid label.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Resolved when this adapter is constructed, so a missing EcnDeviceAttrs adapter fails at that
     * point, not during the first parse.
     */
    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
        moshi.adapter(EcnDeviceAttrs::class.java, emptySet(), "attributes")
}
