package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

@JsonClass(generateAdapter = false)
enum class NDAvailableDevice(val raw: String): SerializableValue {
    CUBE("Cube"),
    ATTO("Atto"),
    EDGE("EDGE"),
    SMART_METER("Smart Meter"),
    TAIPOWER_METER("TaipowerMeter"),
    ECHONET_LITE("ECHONET Lite"),
    MOTION_PIXI("Motion Pixi"),
    THERMO_PIXI("Thermo Pixi"),
    BEEP("Beep"),
    CAM("Cam"),
    Modbus("Modbus"),
    GENERAL_BLE("General BLE"),
    RATOC_BTTHM("RATOC Systems BTTHM"),
    RATOC_PELLEVIO_CONTROLLER("RATOC pellevio Controller");

    companion object {
        /**
         * Throws NoSuchElementException for an unknown string; use fromRawOrNull when the input
         * can hold other values. Matching is exact and case-sensitive.
         */
        fun fromRaw(raw: String) = values().first { it.raw == raw }
        fun fromRawOrNull(raw: String) = values().find { it.raw == raw }
    }

    fun allowOfflineSetup(): Boolean = when (this) {
        // These device types return false, and every other type returns true.
        ECHONET_LITE, Modbus, GENERAL_BLE -> false
        else -> true
    }

    /**
     * Serializes as the raw display string, not the enum constant name.
     */
    override val serializedName get() = raw
}
