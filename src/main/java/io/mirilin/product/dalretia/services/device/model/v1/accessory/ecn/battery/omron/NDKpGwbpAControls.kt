/*
 * Groups this battery's operation modes. Each entry carries the string code used in JSON, and
 * serializedName exposes that code through SerializableValue.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

class NDKpGwbpAControls {
    @JsonClass(generateAdapter = false)
    enum class UserOperationMode(val mode: String) : SerializableValue {
        OTHER("-1"),
        AUTO_ECO("0"),
        AUTO_GREEN("1"),
        AUTO_BACKUP("2"),
        CHARGING("3"),
        DISCHARGING("4"),
        STANDBY("5");

        companion object {
            /**
             * Searches the entries in order, so any code that is not listed, such as "9", yields
             * OTHER instead of throwing.
             */
            fun fromRaw(mode: String): UserOperationMode =
                entries.firstOrNull { it.mode == mode } ?: OTHER

            /**
             * Uses the same lookup as fromRaw, so both give the same entry for any input.
             */
            fun fromStatus(mode: String): UserOperationMode =
                entries.firstOrNull { it.mode == mode } ?: OTHER
        }

        override val serializedName: String get() = mode
    }
}
