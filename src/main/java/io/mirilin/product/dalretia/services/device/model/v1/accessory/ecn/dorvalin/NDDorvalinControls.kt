package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

/**
 * Open so the hybrid water heater controls can add their own modes. The codes are the ECHONET
 * Lite electric water heater EPC values written in decimal, as the other ECN enums here write
 * them.
 */
open class NDDorvalinControls {

    /**
     * 비등 상태 (EPC 0xB2: 0x41 heating, 0x42 not heating).
     */
    @JsonClass(generateAdapter = false)
    enum class WaterHeaterStatus(val status: String) : SerializableValue {
        UNKNOWN("0"),
        Heating("65"),
        NotHeating("66");

        override val serializedName: String get() = status

        companion object {
            /**
             * Any code not listed maps to UNKNOWN instead of throwing.
             */
            fun fromStatus(status: String): WaterHeaterStatus =
                values().firstOrNull { it.status == status } ?: UNKNOWN
        }
    }

    /**
     * 자동 비등 설정 (EPC 0xB0: 0x41 auto, 0x42 manual heating, 0x43 manual stop).
     */
    @JsonClass(generateAdapter = false)
    enum class WaterHeatingMode(val mode: String) : SerializableValue {
        UNKNOWN("0"),
        Auto("65"),
        ManualOn("66"),
        ManualOff("67");

        override val serializedName: String get() = mode

        companion object {
            /**
             * Any code not listed maps to UNKNOWN instead of throwing.
             */
            fun fromMode(mode: String): WaterHeatingMode =
                values().firstOrNull { it.mode == mode } ?: UNKNOWN
        }
    }
}
