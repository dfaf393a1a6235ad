/*
 * Converts NDDorvalin to and from a JSON object whose four keys, uuid, name, onlineStatus and
 * attributes, are all required. Reading collects values in any key order, skips unknown keys, and
 * builds the object only after each required value is present. Writing emits the four keys in a
 * fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs

class NDDorvalinJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDDorvalin>() {
    /**
     * Positions here give the branch numbers 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
        "attributes")

    /**
     * One adapter serves both uuid and name, and both reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java,
        emptySet(), "onlineStatus")

    /**
     * Declared non-null, so attributes can never come back null from this adapter.
     */
    private val ecnDeviceAttrsAdapter: JsonAdapter<EcnDeviceAttrs> =
        moshi.adapter(EcnDeviceAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String =
        AppUtils.prefixWithInt(31, "GeneratedJsonAdapter(NDDorvalin)")

    override fun fromJson(reader: JsonReader): NDDorvalin {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: EcnDeviceAttrs? = null
        reader.beginObject()
        // A repeated key is read again and the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 ->
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus",
                        reader)
                // An explicit null for attributes is rejected here at once, the same as for the
                // three identity fields.
                3 ->
                    attributes = ecnDeviceAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen leave their locals null, and each one raises missingProperty. The checks
        // run in argument order, so an object lacking both name and attributes reports name.
        return NDDorvalin(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus",
                    "onlineStatus", reader),
                attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
                    reader)
        )
    }

    /**
     * Writes all four keys every time; a null NDDorvalin must go through nullSafe() instead.
     */
    override fun toJson(writer: JsonWriter, value_: NDDorvalin?) {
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
        // Writes attributes through the same non-null adapter used for reading, so the output
        // reads back through branch 3.
        ecnDeviceAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
