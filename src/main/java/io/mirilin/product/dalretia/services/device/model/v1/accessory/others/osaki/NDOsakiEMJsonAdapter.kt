/*
 * Maps NDOsakiEM to and from a JSON object with uuid, name, onlineStatus and attributes. fromJson
 * reads the keys in any order and hands the status and the attributes to adapters from the same
 * Moshi instance. It builds the accessory only after the object closes. The model is neither read
 * nor written, because NDOsakiEM sets it itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.osaki

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.T2MSMAttrs

class NDOsakiEMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDOsakiEM>() {

    /**
     * A "model" key in the input is treated as unknown and skipped, so it can never override the
     * fixed model.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

    /**
     * Shared by uuid and name, which are both required non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    /**
     * Errors from inside the nested attributes object come from this adapter and propagate out of
     * fromJson.
     */
    private val t2MSMAttrsAdapter: JsonAdapter<T2MSMAttrs> =
        moshi.adapter(T2MSMAttrs::class.java, emptySet(), "attributes")

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(NDOsakiEM)") }

    override fun fromJson(reader: JsonReader): NDOsakiEM {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: T2MSMAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Every field is required. A JSON null throws unexpectedNull here, and a key
                    // that never appears throws missingProperty after endObject.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid", "uuid", reader
                    )
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                }

                2 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "onlineStatus", "onlineStatus", reader
                    )
                }

                3 -> {
                    attributes = t2MSMAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attributes", "attributes", reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with uuid, name and onlineStatus but no attributes is read in full,
        // then throws missingProperty for attributes.
        return NDOsakiEM(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus", "onlineStatus", reader
            ),
            attributes = attributes ?: throw Util.missingProperty(
                "attributes", "attributes", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDOsakiEM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every value is non-null, so all four
        // keys are written.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        t2MSMAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
