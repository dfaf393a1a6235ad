package io.mirilin.product.dalretia.services.device.model.v1.enums

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

/**
 * Definition for temperature scale
 */
@JsonClass(generateAdapter = false)
enum class TemperatureScale(val raw: Int) : SerializableValue {

    /**
     * Celsius
     */
    CELSIUS(1),

    /**
     * Fahrenheit
     */
    FAHRENHEIT(2)

    /**
     * Raw values must stay unique for fromRaw to work.
     */
    ;

    /**
     * Serialized as the number in text form, for example CELSIUS becomes "1" and FAHRENHEIT
     * becomes "2".
     */
    override val serializedName: String
        get() = raw.toString()

    /**
     * Display sign of this [TemperatureScale].
     */
    val sign: String
        get() = if (this == CELSIUS) "\u2103" else "\u2109"

    companion object {

        /**
         * Returns the TemperatureScale corresponding to the raw value
         * @param raw Raw value
         * @return [TemperatureScale] Corresponding
         */
        fun fromRaw(raw: Int): TemperatureScale {
            // Throws NoSuchElementException for any value other than 1 or 2.
            return TemperatureScale.values().first { it.raw == raw }
        }

    }

}
