/*
 * Serializes NDWaveshare8CHRelay as a JSON object of uuid, name, onlineStatus and attributes, and
 * parses it back. Field values go through delegate adapters fetched once from Moshi in the
 * constructor. fromJson accepts keys in any order, ignores unknown ones and then requires all
 * four. The model is never in the JSON, because NDWaveshare8CHRelay fixes it to
 * WAVESHARE_8CH_Relay when it is constructed.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs

class NDWaveshare8CHRelayJsonAdapter(moshi: Moshi) : JsonAdapter<NDWaveshare8CHRelay>() {
    /**
     * Names are matched by position: index 0 is uuid and 3 is attributes. The when in fromJson
     * depends on this order.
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
    private val rTUModbusAttrsAdapter: JsonAdapter<RTUModbusAttrs> = moshi.adapter(
        RTUModbusAttrs::class.java,
        emptySet(),
        "attributes",
    )

    override fun toString(): String = "GeneratedJsonAdapter(NDWaveshare8CHRelay)"

    override fun fromJson(reader: JsonReader): NDWaveshare8CHRelay {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: RTUModbusAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is rejected here with the key name in the message. If uuid appears
                // twice, the second value replaces the first.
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

                3 -> attributes = rTUModbusAttrsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "attributes",
                    "attributes",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is still pending after selectName returns -1, so skipName
                    // removes it and skipValue discards its value, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each throw fires only for a key that never appeared, checked in the order listed. For
        // example, {"uuid":"u","name":"n"} fails on onlineStatus.
        return NDWaveshare8CHRelay(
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

    override fun toJson(writer: JsonWriter, value_: NDWaveshare8CHRelay?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The output always has all four keys in this fixed order, so reading it back with
        // fromJson never hits a missing-property error.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        rTUModbusAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
