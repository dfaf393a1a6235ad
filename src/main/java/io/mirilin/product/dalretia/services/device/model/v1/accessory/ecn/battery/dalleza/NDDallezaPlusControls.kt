/*
 * Maps each Dalleza Plus user operation mode to its string code, which serializedName returns, and
 * turns codes back into modes through fromStatus.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

/**
 * Holds the control values for the Dalleza Plus battery.
 */
class NDDallezaPlusControls {

    @JsonClass(generateAdapter = false)
    enum class UserOperationMode(val mode: String) : SerializableValue {
        OTHER("-1"),
        AUTO_SELLING("4"),
        AUTO_GREEN("5"),
        AUTO_FULL_GREEN("7"),
        CHARGING("8"),
        DISCHARGING("9"),
        STANDBY("2");

        override val serializedName: String
            get() = mode

        companion object {
            /**
             * Searches the entries one by one, so "8" gives CHARGING while an unknown code such as
             * "3" falls back to OTHER.
             */
            fun fromStatus(mode: String) =
                UserOperationMode.entries.find { it.mode == mode } ?: OTHER
        }
    }
}
