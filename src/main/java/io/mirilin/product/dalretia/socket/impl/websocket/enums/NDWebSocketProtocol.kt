/*
 * Maps the message type strings "request", "response" and "publish" to constants, and serializes
 * each constant as that string.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.enums

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

@JsonClass(generateAdapter = false)
enum class NDWebSocketProtocol(val type: String) :
    SerializableValue {

    REQUEST("request"),
    RESPONSE("response"),
    PUBLISH("publish");

    override val serializedName: String
        get() = type

    companion object {
        /**
         * Matching is exact, so "Publish" is not found. An unmatched type throws
         * NoSuchElementException, and fromTypeOrNull returns null for it instead.
         */
        fun fromType(type: String): NDWebSocketProtocol {
            return values().first { it.type == type }
        }

        fun fromTypeOrNull(type: String): NDWebSocketProtocol? {
            return entries.firstOrNull { it.type == type }
        }
    }
}
