/*
 * Converts NDPWDBoard to and from a JSON object with the keys uuid, name, onlineStatus and
 * attributes. Each value goes to a nested Moshi adapter that is built once in the constructor.
 * fromJson collects the four fields into nullable locals in any key order and skips unknown keys.
 * It builds the object only after the whole JSON object is read, so both a JSON null and an absent
 * key become data errors. toJson writes the same four keys, so its output reads back through
 * fromJson.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDPWDBoardJsonAdapter(moshi: Moshi) : JsonAdapter<NDPWDBoard>() {
    /**
     * The positions here are the indices that selectName returns, so the when branches 0 to 3
     * depend on this order; reordering one without the other would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
        moshi.adapter(EcnDeviceAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String {
        // The capacity 32 is the exact length of the text: 21 characters for the prefix, 10 for
        // NDPWDBoard and 1 for the closing parenthesis.
        return buildString(32) { append("GeneratedJsonAdapter(NDPWDBoard)") }
    }

    override fun fromJson(reader: JsonReader): NDPWDBoard {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside options leaves its name unread, so the name must be skipped
                    // before its value; extra keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one, so the last
                    // occurrence wins.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                }
                3 -> {
                    attributes = ecnDeviceAttrsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                }
            }
        }
        reader.endObject()
        return NDPWDBoard(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDPWDBoard?) {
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
}
