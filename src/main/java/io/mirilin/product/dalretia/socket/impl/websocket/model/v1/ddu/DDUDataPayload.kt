/*
 * Base for DDU data bodies: it holds a subcode, a generated_time and a typed extra, and SubCode
 * maps each case to its raw string code.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

open class DDUDataPayload<EXTRA>(val subcode: SubCode, @Json(name = "generated_time") val generatedTime: Long, val extra: EXTRA) {

    @JsonClass(generateAdapter = false)
    enum class SubCode(val raw: String) {
        GATEWAYS("101"), GATEWAY("102"), RSSI("103"),
        DEVICE_CONFIG("201"),
        DEVICE_DASHBOARD("202");

        companion object {
            /**
             * fromRaw throws NoSuchElementException for an unknown code, while fromRawOrNull
             * returns null instead; both scan values() in declaration order.
             */
            fun fromRaw(raw: String) = values().first { it.raw == raw }
            fun fromRawOrNull(raw: String) = values().firstOrNull { it.raw == raw }
        }
    }

    companion object {
        const val fieldSubCode = "subcode"
    }
}
