/*
 * Defines the PV generation modes a hybrid water heater can report, each tied to the string used
 * on the wire, and maps such a string back to a mode, falling back to UNKNOWN when nothing
 * matches.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls

class NDHybridDorvalinControls : NDDorvalinControls() {
    /**
     * serializedName returns the mode string, so anything serialized through SerializableValue
     * emits, for example, "66" for HOUSEHOLD_CONSUMPTION rather than the enum name.
     */
    @JsonClass(generateAdapter = false)
    enum class PVGenerationMode(val mode: String) : SerializableValue {
        UNKNOWN("0"),
        MODE_OFF("65"),
        HOUSEHOLD_CONSUMPTION("66"),
        PRIORITIZING_ELECTRICITY("67"),
        ECONOMIC("68");

        override val serializedName: String
            get() = mode

        companion object {
            /**
             * first throws NoSuchElementException when no entry matches, and the catch turns that
             * into UNKNOWN, so both "99" and "0" yield UNKNOWN.
             */
            fun fromMode(mode: String): PVGenerationMode {
                return try {
                    values().first { it.mode == mode }
                } catch (ignored: Exception) {
                    UNKNOWN
                }
            }
        }
    }
}
