/*
 * Reads and writes NDT2MSM as a JSON object with the keys uuid, name, onlineStatus and attributes,
 * all four required and non-null. fromJson gathers them in any order, skips other keys, and only
 * then calls the NDT2MSM constructor, which supplies the model itself. toJson writes the four keys
 * in a fixed order using the same three nested adapters.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.T2MSMAttrs

class NDT2MSMJsonAdapter(moshi: Moshi) : JsonAdapter<NDT2MSM>() {
    /**
     * Each name's position is the index selectName returns, matching branches 0 to 3 below; keys
     * outside this list, such as any model key, return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> = moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")
    private val t2MSMAttrsAdapter: JsonAdapter<T2MSMAttrs> = moshi.adapter(T2MSMAttrs::class.java, emptySet(), "attributes")
    override fun toString(): String {
        return buildString(29) { append("GeneratedJsonAdapter(NDT2MSM)") }
    }

    /**
     * Each local starts null, and since explicit nulls throw inside the loop, a null left after it
     * means the key never appeared.
     */
    override fun fromJson(reader: JsonReader): NDT2MSM {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: T2MSMAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull reports a key present with JSON null, and a repeated key
                    // replaces the earlier value because each branch just assigns.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                }
                3 -> {
                    // Unlike info in the dashboard adapter, attributes has no null fallback, so
                    // {"attributes": null} throws at once.
                    attributes = t2MSMAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order after endObject, so an object missing both name and
        // attributes reports name first.
        return NDT2MSM(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NDT2MSM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value.onlineStatus)
        writer.name("attributes")
        t2MSMAttrsAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
