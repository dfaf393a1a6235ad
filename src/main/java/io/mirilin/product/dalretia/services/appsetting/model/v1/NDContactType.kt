/*
 * Lists contact kinds by their serialized strings ("email", "url") and maps a string back to its
 * entry. fromRaw throws on an unknown string, while fromRawOrNull returns null.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

@JsonClass(generateAdapter = false)
enum class NDContactType(val raw: String): SerializableValue {
    EMAIL("email"),
    URL("url");

    companion object {
        fun fromRaw(raw: String) = values().first { it.raw == raw }
        fun fromRawOrNull(raw: String) = values().find { it.raw == raw }
    }

    override val serializedName get() = raw
}
