/*
 * Reads and writes NDMultipleInputPcs as a JSON object holding uuid, name, onlineStatus and
 * attributes, all four required and non-null. Values read are held in nullable locals until
 * endObject, then checked for presence and passed to the class's constructor, which fixes the
 * model itself. The model is therefore never read or written, and a "model" key in input is
 * skipped like any other unknown name.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.multipleinputpcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import app.util.AppUtils

class NDMultipleInputPcsJsonAdapter(moshi: Moshi) : JsonAdapter<NDMultipleInputPcs>() {
    /**
     * Positions 0 to 3 here are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes"
    )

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
     * 40 counts the characters of the label string.
     */
    override fun toString(): String {
        return AppUtils.prefixWithInt(
            40,
            "GeneratedJsonAdapter(NDMultipleInputPcs)"
        )
    }

    override fun fromJson(reader: JsonReader): NDMultipleInputPcs {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For an unknown name selectName returns -1, and both name and value are consumed so
            // the reader stays positioned on the next member.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // An explicit null fails here rather than at the end; the reader is passed so
                    // the error can include where parsing stood.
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
        // Only members that never appeared can still be null here, since explicit nulls already
        // threw; for example, an object with uuid, name and onlineStatus but no attributes fails
        // at the last check.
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
            return NDMultipleInputPcs(uuid, name, onlineStatus, attributes)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDMultipleInputPcs?) {
        // The overridden signature allows null, so the non-null requirement is enforced at
        // runtime.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Members are written in options order, and the fixed model is omitted because the
        // constructor sets it.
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
