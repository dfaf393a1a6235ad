/*
 * Reads and writes GatewayDDUPayload as a JSON object with generated_time and extra keys, each
 * handled by the Moshi adapter for its type. Both keys are required, so fromJson needs no bit mask
 * and calls the constructor directly.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

class GatewayDDUPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GatewayDDUPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("generated_time", "extra")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "generatedTime")

    private val nDGatewayAdapter: JsonAdapter<NDGateway> =
        moshi.adapter(NDGateway::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): GatewayDDUPayload? {
        var generatedTime: Long? = null
        var extra: NDGateway? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose value
            // is then skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with unexpectedNull. An absent key is caught
                // after endObject with missingProperty.
                0 -> generatedTime = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("generatedTime", "generated_time", reader)
                1 -> extra = nDGatewayAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("extra", "extra", reader)
            }
        }
        reader.endObject()
        return GatewayDDUPayload(
            generatedTime = generatedTime ?: throw Util.missingProperty("generatedTime", "generated_time", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
        )
    }

    /**
     * A null value_ is refused, so callers that may pass null must use this adapter's nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: GatewayDDUPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("generated_time")
        longAdapter.toJson(writer, value_.generatedTime)
        writer.name("extra")
        nDGatewayAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GatewayDDUPayload)"
}
