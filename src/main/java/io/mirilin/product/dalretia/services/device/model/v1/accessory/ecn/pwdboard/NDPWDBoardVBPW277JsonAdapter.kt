/*
 * Maps NDPWDBoardVBPW277 to and from a JSON object holding uuid, name, onlineStatus and
 * attributes. One String adapter is shared by the two text fields, and separate adapters handle
 * the status and the EcnDeviceAttrs payload. Parsing accepts any key order and ignores extra keys,
 * but all four keys must be present with non-null values. Writing emits all four keys.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDPWDBoardVBPW277JsonAdapter(moshi: Moshi) : JsonAdapter<NDPWDBoardVBPW277>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
        moshi.adapter(EcnDeviceAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String {
        // 39 = 21 for the prefix + 17 for NDPWDBoardVBPW277 + 1 for the closing parenthesis, so
        // the builder never has to grow.
        return buildString(39) { append("GeneratedJsonAdapter(NDPWDBoardVBPW277)") }
    }

    override fun fromJson(reader: JsonReader): NDPWDBoardVBPW277 {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed: selectName leaves an unmatched name unread, and
                    // skipValue then discards its value, whatever its shape, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                // If uuid appears twice, the second value replaces the first.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus =
                    onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                3 -> attributes =
                    ecnDeviceAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
            }
        }
        reader.endObject()
        return NDPWDBoardVBPW277(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDPWDBoardVBPW277?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order uuid, name, onlineStatus, attributes, which matches
        // options, although fromJson does not require any order.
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
