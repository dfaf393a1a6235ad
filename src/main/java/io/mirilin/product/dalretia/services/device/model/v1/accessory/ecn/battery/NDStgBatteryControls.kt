package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

class NDStgBatteryControls {

    /**
     * 운전 동작 상태. The codes are the ECHONET Lite storage battery working operation status
     * values (0x40 other .. 0x48 restart) written in decimal, as the other ECN enums here
     * write their EPC values.
     */
    @JsonClass(generateAdapter = false)
    enum class WorkingOperationStatus(val status: String) : SerializableValue {
        /**
         * OTHER is also the fallback for any status string that matches no listed code.
         */
        OTHER("64"),
        RAPID_CHARGING("65"),
        CHARGING("66"),
        DISCHARGING("67"),
        STANDBY("68"),
        AUTO("70"),
        RESTART("72")
        ;

        override val serializedName: String get() = status

        companion object {
            /**
             * An unknown or empty code never throws; it always maps to OTHER.
             */
            fun fromStatus(status: String): WorkingOperationStatus {
                return entries.firstOrNull {
                    it.status == status
                } ?: OTHER
            }
        }
    }
}
