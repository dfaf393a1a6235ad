package io.mirilin.product.dalretia.services.device.model.v1.enums

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

/**
 * Historical data query period type.
 *
 * Example: HistoricalPeriodType.DAY
 *
 * Usage:
 *   HistoricalPeriodType.fromType("day")
 *   HistoricalPeriodType.fromTypeOrNull(rawString)
 */
@JsonClass(generateAdapter = false)
enum class HistoricalPeriodType(val raw: String) : SerializableValue {
    DAY("day"),
    MINUTE("minute");

    /**
     * fromType throws NoSuchElementException for anything other than "day" or "minute".
     */
    companion object {
        /** Find HistoricalPeriodType by type string. */
        fun fromType(raw: String): HistoricalPeriodType = values().first { it.raw == raw }

        /** Find HistoricalPeriodType by type string, or null if not found. */
        fun fromTypeOrNull(raw: String): HistoricalPeriodType? = values().firstOrNull { it.raw == raw }
    }

    /**
     * Serializes as the lowercase raw string, so "day" round-trips through fromType.
     */
    override val serializedName: String get() = raw
}
