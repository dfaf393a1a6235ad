/*
 * Lists the device kinds by the string each is serialized as. It finds a kind from that string,
 * and it marks which kinds cannot be set up offline.
 */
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
    RATOC_PELLEVIO_CONTROLLER("RATOC pellevio Controller"),
    // Device types the device setup screens name; their wire strings are not given anywhere in
    // the code, so the entry names stand for them.
    GDP_SOCKET("GDP_SOCKET"), GDP_LED("GDP_LED"), GDP_AIR_PURIFIER("GDP_AIR_PURIFIER"), GDP_DEHUMIDIFIER("GDP_DEHUMIDIFIER"),
    GDP_PEDAL_BIKE("GDP_PEDAL_BIKE"), GDP_LOCK("GDP_LOCK"), GDP_NATIONWIDE_FINDER("GDP_NATIONWIDE_FINDER"), BF05("BF05"),
    HIKI("HIKI"), NUX("NUX"), REALTEK("REALTEK"), REALTEK_ZIGBEE("REALTEK_ZIGBEE"),
    TOSHIBA_SIM("TOSHIBA_SIM"), checkgenie("checkgenie"), checkGenie("checkGenie"), levelgenie("levelgenie"),
    dimmerGenie("dimmerGenie"), NEW("NEW"), ADP_BACKUP("ADP_BACKUP"), CAM_BACKUP("CAM_BACKUP"),
    DYNAMIC("DYNAMIC");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "checkgenie" and "checkGenie" map to different
         * entries. An unknown string makes first throw NoSuchElementException.
         */
        fun fromRaw(raw: String) = values().first { it.raw == raw }
        /**
         * Returns null instead of throwing for an unknown string.
         */
        fun fromRawOrNull(raw: String) = values().find { it.raw == raw }
    }

    /**
     * Only ECHONET_LITE, Modbus and GENERAL_BLE return false; every other entry allows offline
     * setup.
     */
    fun allowOfflineSetup(): Boolean = when (this) {
        ECHONET_LITE, Modbus, GENERAL_BLE -> false
        else -> true
    }

    /**
     * The serialized form is the raw string, so SMART_METER is written as "Smart Meter".
     */
    override val serializedName get() = raw
}
