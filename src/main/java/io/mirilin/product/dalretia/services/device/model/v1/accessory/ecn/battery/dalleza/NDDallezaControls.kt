/*
 * Maps the battery's user operation modes to and from the short code strings held in mode, and
 * those codes also serve as serializedName.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

class NDDallezaControls {

    /**
     * 사용자 운전 모드
     */
    @JsonClass(generateAdapter = false)
    enum class UserOperationMode(val mode: String) : SerializableValue {
        OTHER("-1"),
        AUTO_SELLING("1"),
        AUTO_GREEN("2"),
        CHARGING("3"),
        DISCHARGING("4"),
        STANDBY("5")
        ;

        override val serializedName = mode

        companion object {
            /**
             * Searches entries linearly by code, so "3" gives CHARGING, while an unmatched code
             * such as "7" falls back to OTHER instead of throwing.
             */
            fun fromStatus(mode: String): UserOperationMode {
                return entries.firstOrNull {
                    it.mode == mode
                } ?: OTHER
            }
        }
    }
}
