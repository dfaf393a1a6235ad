/*
 * Reads and writes GatewaysDDUPayload as a JSON object with generated_time and extra keys. Both
 * constructor parameters have defaults, so each key clears its own bit in a mask. When both keys
 * arrive, the plain constructor runs. Otherwise a cached reflective constructor receives the mask
 * and fills in the missing values.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import java.lang.reflect.Constructor

class GatewaysDDUPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GatewaysDDUPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("generated_time", "extra")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "generatedTime")

    private val nDGatewaysAdapter: JsonAdapter<NDGateways> =
        moshi.adapter(NDGateways::class.java, emptySet(), "extra")

    @Volatile
    private var constructorRef: Constructor<GatewaysDDUPayload>? = null

    override fun fromJson(reader: JsonReader): GatewaysDDUPayload? {
        // Placeholder only. When generated_time is absent, bit 0 stays set and the constructor
        // uses the current time instead.
        var generatedTime: Long? = 0L
        var extra: NDGateways? = null
        var mask = -1
        reader.beginObject()
        var index: Int
        while (reader.hasNext()) {
            index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    generatedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("generatedTime", "generated_time", reader)
                    mask = mask and -2
                }
                1 -> {
                    extra = nDGatewaysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
                    // -3 clears bit 1 for extra, just as -2 cleared bit 0 for generated_time. A
                    // JSON null for either key throws above rather than falling back to a default.
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared, which also ensures extra is non-null for the cast.
        // Receiving only extra gives -2, so generatedTime comes from the clock. Receiving only
        // generated_time gives -3, so extra becomes an empty NDGateways. An empty object {} gives
        // -1, so both defaults apply.
        return if (mask == -4 ) {
            GatewaysDDUPayload(generatedTime!!, extra as NDGateways)
        } else {
            val localConstructor: Constructor<GatewaysDDUPayload> =
                this.constructorRef
                    ?: GatewaysDDUPayload::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType, NDGateways::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also {
                            this.constructorRef = it
                        }
            localConstructor.newInstance(generatedTime, extra, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GatewaysDDUPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("generated_time")
        longAdapter.toJson(writer, value_.generatedTime)
        writer.name("extra")
        nDGatewaysAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GatewaysDDUPayload)"
}
