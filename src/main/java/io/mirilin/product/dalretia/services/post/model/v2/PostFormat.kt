/*
 * Maps post formats to integer codes and serializes each one as its code in decimal text, so
 * TYPE_D_V2 becomes "5".
 */
package io.mirilin.product.dalretia.services.post.model.v2

import app.serialization.SerializableValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PostFormat(val raw: Int) : SerializableValue {
    TYPE_AB(1),
    TYPE_C(2),
    TYPE_D(3),
    TYPE_E(4),
    TYPE_D_V2(5);

    override val serializedName: String get() = raw.toString()

    companion object {
        // A code with no match, such as 6, throws NoSuchElementException; fromRawOrNull returns
        // null instead.
        fun fromRaw(raw: Int) = values().first { it.raw == raw }
        fun fromRawOrNull(raw: Int) = values().firstOrNull { it.raw == raw }
    }
}
