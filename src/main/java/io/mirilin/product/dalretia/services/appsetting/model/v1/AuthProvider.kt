/*
 * Lists the auth providers, each tied to the raw string that serializedName exposes. fromRaw
 * throws when no raw value matches, while fromRawOrNull returns null. Matching is exact and
 * case-sensitive, so "cityos" matches nothing.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

@JsonClass(generateAdapter = false)
enum class AuthProvider(val raw: String) : SerializableValue {

    MiriLin("mirilin"),

    CityOS("cityOS"),

    APPLE("apple"),

    GOOGLE("google");

    companion object {
        fun fromRaw(raw: String): AuthProvider = values().first { it.raw == raw }
        fun fromRawOrNull(raw: String): AuthProvider? = values().firstOrNull { it.raw == raw }
    }

    override val serializedName: String
        get() = raw
}
