/*
 * Enumerates the command types carried in messages, pairing each constant with its lowercase wire
 * string.
 */
package io.mirilin.product.dalretia.socket.model.webrtc

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

@JsonClass(generateAdapter = false)
enum class RTCCommandType(val raw: String): SerializableValue {
    JOIN("join"),
    ACCEPT("accept"),
    OFFER("offer"),
    ANSWER("answer"),
    CANDIDATE("candidate"),
    HANGUP("hangup"),
    REJECT("reject"),
    OFFLINE("offline"),
    JOIN_TIMEOUT("join_timeout"),
    UNAVAILABLE("unavailable"),
    SERVICE_UNAVAILABLE("service_unavailable");

    /**
     * Returns raw, so JOIN serializes as "join" and JOIN_TIMEOUT as "join_timeout".
     */
    override val serializedName: String
        get() = raw

    companion object
}
