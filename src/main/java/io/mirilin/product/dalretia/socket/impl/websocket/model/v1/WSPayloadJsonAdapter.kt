/*
 * Converts JSON objects to and from WSPayload<T>, mapping snake_case keys onto constructor
 * parameters. Moshi builds it with the one type argument of the requested WSPayload, and that
 * argument picks the adapter used for data. fromJson collects fields in any key order and rejects
 * type, app_id or session_id when they are null or absent. It also records in a bit mask which
 * defaulted parameters were seen, and that mask chooses between the plain constructor and a
 * reflective defaults constructor cached in constructorRef. toJson writes the six keys in a fixed
 * order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import java.lang.reflect.Constructor
import java.lang.reflect.Type

internal class WSPayloadJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
        JsonAdapter<WSPayload<T>>() {

    /**
     * Exactly one type is needed, T's actual type, because the data adapter is built from
     * types[0].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The index of each name is what selectName returns and what fromJson's when branches match
     * on, so reordering these names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "status", "app_id",
        "session_id", "message", "data"
    )

    private val nDWebSocketProtocolAdapter: JsonAdapter<NDWebSocketProtocol> =
            moshi.adapter(NDWebSocketProtocol::class.java, emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    private val gatewayAppAdapter: JsonAdapter<GatewayApp> =
            moshi.adapter(GatewayApp::class.java, emptySet(), "appId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<WSPayload<T>>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(WSPayload)"
    }

    override fun fromJson(reader: JsonReader): WSPayload<T> {
        var type: NDWebSocketProtocol? = null
        var status: Int? = null
        // mask1 starts with all bits set, and bit i stands for constructor parameter i (type=0
        // through data=5); a cleared bit means that defaulted parameter's key was present, even
        // with an explicit null value.
        var mask1 = -1
        var appId: GatewayApp? = null
        var sessionId: String? = null
        var message: String? = null
        var data: T? = null
        reader.beginObject()
        // Unknown keys are skipped together with their values, and a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nDWebSocketProtocolAdapter.fromJson(reader)
                    // A required field fails here on an explicit JSON null, and after the loop
                    // with missingProperty if its key never appeared.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    status = nullableIntAdapter.fromJson(reader)

                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    appId = gatewayAppAdapter.fromJson(reader)
                    if (appId == null) {
                        throw Util.unexpectedNull("appId", "app_id", reader)
                    }
                }
                3 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "session_id", reader)
                    }
                }
                4 -> {
                    message = nullableStringAdapter.fromJson(reader)

                    mask1 = mask1 and 0x00000010.inv()
                }
                5 -> {
                    data = nullableTNullableAnyAdapter.fromJson(reader)

                    mask1 = mask1 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFCD is -1 with bits 1, 4 and 5 cleared (0x02 | 0x10 | 0x20 = 0x32), so status,
        // message and data were all present. Example: JSON without message and data leaves mask1
        // at 0xFFFFFFFD and takes the reflective path.
        if (mask1 == 0xFFFFFFCD.toInt()) {
            // All parameters with defaults are provided.
            return WSPayload(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    status = status,
                    appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
                    sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                    message = message,
                    data = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WSPayload<T>> = this.constructorRef ?: (WSPayload::class.java.getDeclaredConstructor(
                    NDWebSocketProtocol::class.java, Int::class.javaObjectType, GatewayApp::class.java,
                    String::class.java, String::class.java, Any::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<WSPayload<T>>).also {
                constructorRef = it
            }
            // Kotlin's defaults constructor reads each bit still set in mask1 as "use the declared
            // default", so an absent status, message or data takes its default; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    status,
                    appId ?: throw Util.missingProperty("appId", "app_id", reader),
                    sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                    message,
                    data,
                    mask1,
                    null // DefaultConstructorMarker
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null, so callers need nullSafe() where nulls can
     * occur. Whether null fields show up in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: WSPayload<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nDWebSocketProtocolAdapter.toJson(writer, value.type)

        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)

        writer.name("app_id")
        gatewayAppAdapter.toJson(writer, value.appId)

        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)

        writer.endObject()
    }
}
