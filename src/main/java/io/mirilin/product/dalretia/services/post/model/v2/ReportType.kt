/*
 * Lists the report periods and maps each one to its wire string. serializedName returns that
 * string, and the companion looks an entry up from it.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

@JsonClass(generateAdapter = false)
enum class ReportType(val type: String): SerializableValue {
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly");

    override val serializedName: String get() {
        return type
    }

    companion object {
        /**
         * Throws NoSuchElementException for an unknown string, while fromTypeOrNull returns null
         * instead.
         */
        fun fromType(type: String): ReportType {
            return values().first { it.type == type }
        }

        fun fromTypeOrNull(type: String): ReportType? {
            return values().firstOrNull { it.type == type }
        }
    }
}
