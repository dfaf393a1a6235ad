/*
 * Converts KeyExchangeResponse to and from a JSON object with the keys session_id, status, data
 * and message. fromJson requires a non-null session_id, accepts null or absent status, data and
 * message, and skips unknown keys. It clears mask bits 1 and 3 as status and message are seen;
 * data has no bit, so when absent it is simply passed as null. The resulting mask selects the
 * direct constructor or a cached reflective one that fills an absent status or message with its
 * default. toJson writes the four keys in a fixed order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import io.mirilin.product.dalretia.socket.model.kep.KeyExchangeResponseData
import java.lang.reflect.Constructor

class KeyExchangeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeyExchangeResponse>() {

    /**
     * Positions here are the branch numbers in fromJson, and the mask bits for status and message
     * use the same positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "session_id",
        "status",
        "data",
        "message"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sessionId"
    )

    /**
     * Int::class.javaObjectType yields the boxed Integer, so a JSON null becomes a null status
     * instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "status"
    )

    /**
     * The adapter is nullable, as is the constructor parameter, so "data": null (an error reply)
     * is read without error.
     */
    private val nullableKeyExchangeResponseDataAdapter: JsonAdapter<KeyExchangeResponseData?> = moshi.adapter(
        KeyExchangeResponseData::class.java,
        emptySet(),
        "data"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    @Volatile
    private var constructorRef: Constructor<KeyExchangeResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(KeyExchangeResponse)"
    }

    override fun fromJson(reader: JsonReader): KeyExchangeResponse {
        var sessionId: String? = null
        var status: Int? = null
        var data: KeyExchangeResponseData? = null
        var message: String? = null

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw unexpectedNull("sessionId", "session_id", reader)
                    }
                }
                // An explicit "status": null still clears bit 1, so null is passed as given rather
                // than as the default.
                1 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    data = nullableKeyExchangeResponseDataAdapter.fromJson(reader)
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff5 means bits 1 and 3 are both cleared, so status and message were both present.
        // A missing or null data, as in an error reply, stays null.
        return if (mask == 0xfffffff5.toInt()) {
            KeyExchangeResponse(
                sessionId = sessionId
                    ?: throw missingProperty("sessionId", "session_id", reader),
                status = status,
                data = data,
                message = message
            )
        } else {
            // For example, a reply with only session_id and data leaves the mask at -1, so this
            // path runs with bits 1 and 3 set and the constructor substitutes defaults for status
            // and message; status alone gives 0xfffffffd, which also takes this path. The lookup
            // names java.lang.Integer because status is a nullable Int.
            val localConstructor = constructorRef
                ?: KeyExchangeResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    java.lang.Integer::class.java,
                    KeyExchangeResponseData::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // A missing session_id throws missingProperty here, as on the direct path.
            localConstructor.newInstance(
                sessionId ?: throw missingProperty("sessionId", "session_id", reader),
                status,
                data,
                message,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KeyExchangeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)

        // Nulls are passed to the writer as nulls, and whether the key is kept then depends on the
        // writer's serializeNulls setting.
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)

        writer.name("data")
        nullableKeyExchangeResponseDataAdapter.toJson(writer, value.data)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.endObject()
    }
}
