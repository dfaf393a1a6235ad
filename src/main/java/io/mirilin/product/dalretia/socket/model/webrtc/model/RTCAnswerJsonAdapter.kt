/*
 * Reads and writes RTCAnswer as JSON containing only session_id and data; its type and app id come
 * from RTCAnswer's constructor, not from the JSON. sessionId must be present and non-null. data
 * may be null or absent, and whether its key appeared is tracked in a mask. When data appeared,
 * the public constructor is used; otherwise a reflectively found constructor that takes the mask
 * applies the declared default, and it is cached after the first lookup.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RTCAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<RTCAnswer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "data")
    private val sessionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    /**
     * A nullable adapter, so "data": null is accepted and stored as null.
     */
    private val dataAdapter: JsonAdapter<RTCAnswerData?> = moshi.adapter(RTCAnswerData::class.java, emptySet(), "data")
    /**
     * Volatile, so a constructor cached by one thread is visible to others; racing first calls may
     * each look it up.
     */
    @Volatile private var constructorRef: Constructor<RTCAnswer>? = null
    override fun fromJson(reader: JsonReader): RTCAnswer {
        var sessionId: String? = null
        var data: RTCAnswerData? = null
        // Bit value 2 corresponds to data, the second constructor parameter; reading the data key
        // clears it.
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
        // -3 is -1 with bit 2 cleared, meaning data was seen. A message with only session_id
        // leaves -1, so the else branch lets the constructor default data.
        return if (mask == -3) {
            RTCAnswer(
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                data = data
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // look up the defaults constructor once and cache it
                constructor = RTCAnswer::class.java.getDeclaredConstructor(String::class.java, RTCAnswerData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            }
            constructor.newInstance(
                sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                data,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }
    override fun toJson(writer: JsonWriter, value: RTCAnswer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        // sessionId and data are not declared on RTCAnswer itself, so they resolve to the
        // WSPayload supertype.
        sessionIdAdapter.toJson(writer, value.sessionId)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(RTCAnswer)") }
}
