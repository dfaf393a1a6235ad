/*
 * Reads and writes AccessoryDDUPayload as a JSON object with two keys, generated_time and extra.
 * Both fields are required: an explicit null fails while reading, and a key that never appears
 * fails after endObject through missingProperty. subcode is neither read nor written, because the
 * class constructor fixes it to DEVICE_CONFIG.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory

internal class AccessoryDDUPayloadJsonAdapter(moshi: Moshi) :
        JsonAdapter<AccessoryDDUPayload>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("generated_time", "extra")

    /**
     * generated_time uses Moshi's primitive long adapter. extra uses an adapter built for
     * NDAccessory<? extends Object>, the Java form of NDAccessory<*>.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "generatedTime")

    // Parameterized type NDAccessory<*>
    private val nDAccessoryOfNullableAnyAdapter: JsonAdapter<NDAccessory<*>> =
            moshi.adapter(
                    Types.newParameterizedType(NDAccessory::class.java, Types.subtypeOf(Any::class.java)),
                    emptySet(),
                    "extra"
            )

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccessoryDDUPayload)"
    }

    override fun fromJson(reader: JsonReader): AccessoryDDUPayload {
        var generatedTime: Long? = null

        var extra: NDAccessory<*>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 marks a key not in options, which is skipped with its value; keys may come
            // in any order, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    generatedTime = longAdapter.fromJson(reader)
                    if (generatedTime == null) {
                        throw Util.unexpectedNull("generatedTime", "generated_time", reader)
                    }
                }
                1 -> {
                    extra = nDAccessoryOfNullableAnyAdapter.fromJson(reader)
                    if (extra == null) {
                        throw Util.unexpectedNull("extra", "extra", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"extra":{...}} without generated_time arrives here with generatedTime still
        // null and throws missingProperty for generatedTime.
        return AccessoryDDUPayload(
                generatedTime = generatedTime ?: throw Util.missingProperty("generatedTime",
                        "generated_time", reader),
                extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessoryDDUPayload?) {
        // A null value throws rather than writing JSON null, so use nullSafe() when a slot may be
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("generated_time")
        longAdapter.toJson(writer, value.generatedTime)

        writer.name("extra")
        nDAccessoryOfNullableAnyAdapter.toJson(writer, value.extra)

        writer.endObject()
    }
}
