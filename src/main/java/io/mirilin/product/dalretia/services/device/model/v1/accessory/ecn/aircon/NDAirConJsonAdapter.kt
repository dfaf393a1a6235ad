/*
 * Converts NDAirCon to and from a JSON object with the keys uuid, name, onlineStatus and
 * attributes. attributes is parsed through the adapter Moshi holds for EcnDeviceAttrs. All four
 * fields are required: a key holding null fails as soon as it is read, and a missing key fails
 * once the whole object has been read. Unknown keys are skipped. toJson writes the same four keys
 * in the same order, so its output can be read back by fromJson.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDAirConJsonAdapter(moshi: Moshi) : JsonAdapter<NDAirCon>() {
    /**
     * The index of each name here is the branch number used in fromJson, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    /**
     * Typed non-null, unlike the info adapter of the dashboard type, so attributes has no accepted
     * null path.
     */
    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> = moshi.adapter(EcnDeviceAttrs::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): NDAirCon {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) { // ktlint-disable multiline-expression-wrapping
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // A present null is reported with unexpectedNull, naming the property and the
                    // reader's path. That is distinct from the missingProperty error raised for an
                    // absent key.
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
                3 -> {
                    attributes = ecnDeviceAttrsAdapter.fromJson(reader)
                    // attributes is required, so a JSON null is rejected at once rather than
                    // stored.
                    if (attributes == null) {
                        throw Util.unexpectedNull("attributes", "attributes", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a repeated key keeps its last value. For example, an
        // object lacking attributes fails here with missingProperty naming attributes, even if the
        // other three keys are valid.
        return NDAirCon(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    /**
     * A null top-level value is rejected. The key names written below must match options for the
     * output to round-trip through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: NDAirCon?) {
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
        writer.name("attributes")
        ecnDeviceAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    override fun toString(): String {
        @Suppress("ktlint:standard:max-line-length")
        return "GeneratedJsonAdapter(NDAirCon)"
    }
}
