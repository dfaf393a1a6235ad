/*
 * Reads and writes SelveVioDDUPayload as a JSON object with two keys, generated_time and extra.
 * Both are required: a JSON null fails at once through unexpectedNull, and a key missing from the
 * object fails once the object is closed through missingProperty. subcode never appears in the
 * JSON, because the class constructor fixes it to DEVICE_DASHBOARD.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo

internal class SelveVioDDUPayloadJsonAdapter(moshi: Moshi) :
        JsonAdapter<SelveVioDDUPayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of("generated_time", "extra")

    /**
     * generated_time is read with Moshi's primitive long adapter. extra uses an adapter for
     * NDSelveVioInfo<? extends Object>, which is how NDSelveVioInfo<*> is expressed as a Java
     * type.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "generatedTime")

    // Parameterized type NDSelveVioInfo<*>
    private val nDSelveVioInfoOfNullableAnyAdapter: JsonAdapter<NDSelveVioInfo<*>> =
            moshi.adapter(
                    Types.newParameterizedType(NDSelveVioInfo::class.java, Types.subtypeOf(Any::class.java)),
                    emptySet(),
                    "extra"
            )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SelveVioDDUPayload)"
    }

    override fun fromJson(reader: JsonReader): SelveVioDDUPayload {
        var generatedTime: Long? = null

        var extra: NDSelveVioInfo<*>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted key gives -1 and is skipped along with its value; key order does not
            // matter, and when a key repeats, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    generatedTime = longAdapter.fromJson(reader)
                    if (generatedTime == null) {
                        throw Util.unexpectedNull("generatedTime", "generated_time",
                                reader)
                    }
                }
                1 -> {
                    extra = nDSelveVioInfoOfNullableAnyAdapter.fromJson(reader)
                    if (extra == null) {
                        throw Util.unexpectedNull("extra", "extra", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"generated_time":5} without extra reaches this point with extra still null and
        // throws missingProperty for extra.
        return SelveVioDDUPayload(
                generatedTime = generatedTime ?: throw Util.missingProperty("generatedTime",
                        "generated_time", reader),
                extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SelveVioDDUPayload?) {
        // Writing a null value throws instead of emitting JSON null, so wrap the adapter with
        // nullSafe() for slots that may hold null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("generated_time")
        longAdapter.toJson(writer, value.generatedTime)

        writer.name("extra")
        nDSelveVioInfoOfNullableAnyAdapter.toJson(writer, value.extra)

        writer.endObject()
    }

}
