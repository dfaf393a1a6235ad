package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

class NDEVChargerControls {

    /**
     * 운전 모드 설정. The codes are the ECHONET Lite EV charger/discharger operation mode values
     * (0x40 other, 0x42 charging, 0x43 discharging, 0x44 standby, 0x46 auto, 0x47 stop) written
     * in decimal, as the other ECN enums here write them.
     */
    @JsonClass(generateAdapter = false)
    enum class OperationMode(val mode: String) : SerializableValue {
        OTHER("64"),
        CHARGING("66"),
        DISCHARGING("67"),
        STANDBY("68"),
        AUTO("70"),
        STOP("71");

        override val serializedName: String get() = mode

        companion object {
            /**
             * Any code not listed maps to OTHER instead of throwing.
             */
            fun fromMode(mode: String): OperationMode =
                values().firstOrNull { it.mode == mode } ?: OTHER
        }
    }
}
