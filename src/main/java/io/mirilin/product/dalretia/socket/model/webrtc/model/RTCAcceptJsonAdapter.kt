/*
 * Reads and writes RTCAccept as a JSON object with only the keys session_id and data. The type and
 * app id are neither read nor written here, because RTCAccept's constructor fixes them. session_id
 * is required and non-null; data may be null or absent. A mask records whether data appeared,
 * which decides between direct construction and a cached reflective constructor that applies the
 * declared default.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RTCAcceptJsonAdapter(moshi: Moshi) : JsonAdapter<RTCAccept>() {
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "data")
    private val sessionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    /**
     * This adapter is nullable, so a JSON null for data is kept as null rather than rejected.
     */
    private val dataAdapter: JsonAdapter<RTCAcceptData?> = moshi.adapter(RTCAcceptData::class.java, emptySet(), "data")
    @Volatile private var constructorRef: Constructor<RTCAccept>? = null
    override fun fromJson(reader: JsonReader): RTCAccept {
        var sessionId: String? = null
        var data: RTCAcceptData? = null
        // Bit value 2 marks the data parameter, the second constructor parameter; it is cleared
        // once the data key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sessionId = sessionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "session_id", reader)
                }
                1 -> {
                    data = dataAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -3, which means data was present. If data was absent the mask
        // stays -1, and the reflective path applies the default for data.
        return if (mask == -3) {
            RTCAccept(
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                data = data
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // look up the defaults constructor once and cache it
                constructor = RTCAccept::class.java.getDeclaredConstructor(String::class.java, RTCAcceptData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            }
            constructor.newInstance(
                sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                data,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }
    override fun toJson(writer: JsonWriter, value: RTCAccept?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        // RTCAccept declares no properties of its own, so sessionId and data resolve to members of
        // the WSPayload supertype.
        sessionIdAdapter.toJson(writer, value.sessionId)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(RTCAccept)") }
}
