/*
 * Converts the device data update message between JSON and DeviceDataUpdatePayload, mapping the
 * keys session_id, data and message to the three constructor arguments. fromJson reads the object
 * once and passes each known key to a delegate adapter that is taken from the Moshi instance when
 * this adapter is built. It also records in a bit mask which of data and message appeared. The
 * mask then picks between the plain constructor and a cached reflective one that fills in
 * defaults. toJson writes the same three keys in a fixed order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceDataUpdatePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceDataUpdatePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "data", "message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")

    /**
     * Asks Moshi for DDUDataPayload with a wildcard type argument. Whatever adapter that Moshi
     * instance supplies for this type decides which concrete payload is read or written.
     */
    private val nullableDDUDataPayloadOfNullableAnyAdapter:
        JsonAdapter<DDUDataPayload<*>?> =
        moshi.adapter(Types.newParameterizedType(DDUDataPayload::class.java,
        Types.subtypeOf(Any::class.java)), emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Looked up the first time the defaults path runs and reused after that; concurrent first
     * calls may each repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceDataUpdatePayload>? = null

    override fun fromJson(reader: JsonReader): DeviceDataUpdatePayload? {
        var sessionId: String? = null
        var data: DDUDataPayload<*>? = null
        var message: String? = null
        // All bits start set. Reading data clears bit 1 and reading message clears bit 2, even
        // when the JSON value is null, so an explicit null is kept rather than replaced by a
        // default.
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
                    sessionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("sessionId", "session_id", reader)
                }
                1 -> {
                    data = nullableDDUDataPayloadOfNullableAnyAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared, meaning both data and message were present. If only
        // session_id and data arrive, mask is -3, and the reflective constructor receives it so
        // that message takes its default.
        return if (mask == -7 ) {
            DeviceDataUpdatePayload(
                sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                data,
                message,
            )
        } else {
            val localConstructor: Constructor<DeviceDataUpdatePayload> =
                this.constructorRef ?:
                DeviceDataUpdatePayload::class.java.getDeclaredConstructor(String::class.java, DDUDataPayload::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                data, message, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceDataUpdatePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("data")
        nullableDDUDataPayloadOfNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceDataUpdatePayload)"
}
