/*
 * Reads and writes GatewayRssiDDUPayload as a JSON object with generated_time and extra keys.
 * extra is required, but generated_time may be absent. In that case fromJson builds the object
 * through a cached reflective constructor that applies the clock default. A bit mask set during
 * the read loop decides between that path and the plain constructor.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayRssi
import java.lang.reflect.Constructor

class GatewayRssiDDUPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GatewayRssiDDUPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("generated_time", "extra")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "generatedTime")

    private val gatewayRssiAdapter: JsonAdapter<GatewayRssi> =
        moshi.adapter(GatewayRssi::class.java, emptySet(), "extra")

    @Volatile
    private var constructorRef: Constructor<GatewayRssiDDUPayload>? = null

    override fun fromJson(reader: JsonReader): GatewayRssiDDUPayload? {
        // 0L is a placeholder that keeps the variable non-null. It reaches the constructor only on
        // the defaults path, where the set bit 0 of mask makes the constructor ignore it.
        var generatedTime: Long? = 0L
        var extra: GatewayRssi? = null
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
                    generatedTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("generatedTime", "generated_time", reader)
                    // -2 clears bit 0, marking generated_time as present. extra gets no bit
                    // because its parameter has no default to fall back on.
                    mask = mask and -2
                }
                1 -> {
                    extra = gatewayRssiAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("extra", "extra", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"extra":{...}} leaves mask at -1, so the reflective constructor gets -1
        // and takes generatedTime from System.currentTimeMillis(). When both keys are present,
        // mask is -2 and the plain constructor is used.
        return if (mask == -2 ) {
            GatewayRssiDDUPayload(
                generatedTime!!,
                extra ?: throw Util.missingProperty("extra", "extra", reader),
            )
        } else {
            val localConstructor: Constructor<GatewayRssiDDUPayload> =
                this.constructorRef ?:
                GatewayRssiDDUPayload::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, GatewayRssi::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(generatedTime,
                extra ?: throw Util.missingProperty("extra", "extra", reader),
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GatewayRssiDDUPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("generated_time")
        longAdapter.toJson(writer, value_.generatedTime)
        writer.name("extra")
        gatewayRssiAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GatewayRssiDDUPayload)"
}
