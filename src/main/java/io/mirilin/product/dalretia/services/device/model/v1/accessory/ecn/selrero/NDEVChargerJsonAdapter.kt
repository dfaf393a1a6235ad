/*
 * Reads and writes NDEVCharger as a JSON object whose four keys, uuid, name, onlineStatus and
 * attributes, are all required and must be non-null. fromJson walks the object once and stores
 * each recognized key in a nullable local, skipping any other key. After endObject it checks every
 * local and passes the values to the NDEVCharger constructor. toJson writes the same four keys
 * from the instance, and the nested onlineStatus and attributes values go through adapters
 * obtained from Moshi when this adapter is built.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDEVChargerJsonAdapter(moshi: Moshi) : JsonAdapter<NDEVCharger>() {
    public override fun fromJson(reader: JsonReader): NDEVCharger {
        var uuid: kotlin.String? = null
        var name: kotlin.String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers are indexes into options, so reordering the names there without
            // changing these branches would route values to the wrong locals. If a key repeats,
            // the last value read is the one kept.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // unexpectedNull covers a key that is present with a JSON null. An absent key
                    // is detected only after the loop, by missingProperty.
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
                    // attributes is parsed by the Moshi-supplied EcnDeviceAttrs adapter. Unlike
                    // info in the dashboard adapters, a null here is rejected.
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
                    // selectName does not consume a name it cannot match, so both the name and its
                    // value must be skipped, whatever the value's nesting depth, before the loop
                    // can move on.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Elvis checks run in argument order, so when several keys are missing only the first
        // is reported. Example: an object holding just onlineStatus throws missingProperty for
        // uuid, not for name or attributes.
        return NDEVCharger(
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

    public override fun toJson(writer: JsonWriter, value_: NDEVCharger?) {
        // A null NDEVCharger is rejected before anything is written. Callers must wrap the adapter
        // with nullSafe to allow null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The keys are always written in the same fixed order, and all four are included.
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

    public override fun toString(): String = "GeneratedJsonAdapter(" + "NDEVCharger" + ")"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes",
    )

    /**
     * Shared by uuid and name, even though it was requested with the uuid label.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Looked up at construction, so a missing EcnDeviceAttrs adapter shows up when this adapter is
     * created, not on the first parse.
     */
    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
        moshi.adapter(EcnDeviceAttrs::class.java, emptySet(), "attributes")
}
