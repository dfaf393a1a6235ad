/*
 * Maps an NDInstantaneousWaterHeater to and from a JSON object whose members uuid, name,
 * onlineStatus and attributes are all required. fromJson reads members in any order, failing at
 * once on an explicit null and, after the object closes, on any member that never appeared. It
 * then calls the four-argument constructor directly, with no reflection or mask. toJson writes the
 * four members back in the same order the options list them.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import app.util.AppUtils

class NDInstantaneousWaterHeaterJsonAdapter(moshi: Moshi) : JsonAdapter<NDInstantaneousWaterHeater>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes"
    )

    /**
     * Shared by uuid and name, both strings; the label passed is "uuid" even though it also serves
     * name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "uuid"
    )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus?> = moshi.adapter(
        NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus"
    )

    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs?> = moshi.adapter(
        EcnDeviceAttrs::class.java, emptySet(), "attributes"
    )

    /**
     * 48 is the length of the label string.
     */
    override fun toString(): String {
        return AppUtils.prefixWithInt(
            48,
            "GeneratedJsonAdapter(NDInstantaneousWaterHeater)"
        )
    }

    override fun fromJson(reader: JsonReader): NDInstantaneousWaterHeater {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows options, and -1 means an unlisted name, which is skipped with its
            // value; if a key repeats, the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // Null here means the JSON held an explicit null, so parsing stops immediately
                    // with the field named, before the rest of the object is read.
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
                        throw Util.unexpectedNull(
                            "onlineStatus",
                            "onlineStatus",
                            reader
                        )
                    }
                }
                3 -> {
                    attributes = ecnDeviceAttrsAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw Util.unexpectedNull(
                            "attributes",
                            "attributes",
                            reader
                        )
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so when several members are absent the error names the
        // first; an object lacking both name and attributes reports name.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (onlineStatus == null) {
            throw Util.missingProperty(
                "onlineStatus",
                "onlineStatus",
                reader
            )
        } else if (attributes == null) {
            throw Util.missingProperty("attributes", "attributes", reader)
        } else {
            // Reaching this branch, every local has been checked non-null by the else-if chain,
            // which lets Kotlin smart-cast them for the constructor call.
            return NDInstantaneousWaterHeater(uuid, name, onlineStatus, attributes)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDInstantaneousWaterHeater?) {
        // The parameter is nullable only to match JsonAdapter's signature, so a null value is
        // rejected here rather than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output keys are exactly the names fromJson accepts, so what is written here can be read
        // back by it.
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
}
