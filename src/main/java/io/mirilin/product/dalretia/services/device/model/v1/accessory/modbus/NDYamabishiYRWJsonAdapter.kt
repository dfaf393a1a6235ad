/*
 * Reads and writes NDYamabishiYRW as a JSON object with uuid, name, onlineStatus and attributes.
 * It follows the same steps as the RTU device adapters beside it, but attributes goes through a
 * TCPModbusAttrs adapter. fromJson fills nullable locals while scanning keys in any order and
 * skips unknown keys. It builds the device only once the object is closed and every key has been
 * seen. toJson writes the keys back in declaration order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs

class NDYamabishiYRWJsonAdapter(moshi: Moshi) : JsonAdapter<NDYamabishiYRW>() {
    /**
     * The branch numbers in fromJson are positions in this list, so the list and the when must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "onlineStatus",
        "attributes",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid",
    )
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(
            NDDevice.OnlineStatus::class.java,
            emptySet(),
            "onlineStatus",
        )
    /**
     * Attributes are handed whole to this delegate, so the nested keys and checks of
     * TCPModbusAttrs are handled there, not here.
     */
    private val tCPModbusAttrsAdapter: JsonAdapter<TCPModbusAttrs> = moshi.adapter(
        TCPModbusAttrs::class.java,
        emptySet(),
        "attributes",
    )

    override fun toString(): String = "GeneratedJsonAdapter(NDYamabishiYRW)"

    override fun fromJson(reader: JsonReader): NDYamabishiYRW {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: TCPModbusAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null is refused immediately rather than being left for the missing-key check,
                // which makes {"uuid":null} a different error from an absent uuid.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "uuid",
                    "uuid",
                    reader,
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "onlineStatus",
                    "onlineStatus",
                    reader,
                )

                3 -> attributes = tCPModbusAttrsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "attributes",
                    "attributes",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so unrecognized keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here, and the throw names it. The keys are
        // checked from uuid to attributes, so the first absent key is the one reported.
        return NDYamabishiYRW(
            uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            onlineStatus = onlineStatus ?: throw missingProperty(
                "onlineStatus",
                "onlineStatus",
                reader,
            ),
            attributes = attributes ?: throw missingProperty("attributes", "attributes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDYamabishiYRW?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // toJson writes uuid, name, onlineStatus and attributes unconditionally, in that order.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        tCPModbusAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
