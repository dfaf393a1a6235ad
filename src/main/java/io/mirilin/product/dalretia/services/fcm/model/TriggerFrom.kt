/*
 * Lists trigger sources, each paired with a raw string; fromRaw throws when no entry matches,
 * while fromRawOrNull returns null.
 */
package io.mirilin.product.dalretia.services.fcm.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TriggerFrom(private val raw: String) {
    NETWORK_SETTING("network_setting");

    fun getRaw(): String = raw

    companion object {
        fun fromRaw(raw: String): TriggerFrom {
            return values().first { it.raw == raw }
        }

        fun fromRawOrNull(raw: String): TriggerFrom? {
            return values().firstOrNull { it.raw == raw }
        }
    }
}
