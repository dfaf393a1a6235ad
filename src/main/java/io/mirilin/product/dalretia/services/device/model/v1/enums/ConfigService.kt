package io.mirilin.product.dalretia.services.device.model.v1.enums

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

/**
 * Available services for device configuration.
 *
 * Usage:
 *   ConfigService.fromService("camera")
 *   ConfigService.fromServiceOrNull(rawString)
 */
@JsonClass(generateAdapter = false)
enum class ConfigService(val raw: String) : SerializableValue {
    BLE("ble"),
    ECN("echonet_lite"),
    CAM("camera"),
    WiFi("wifi"),
    MODBUS("modbus");

    /**
     * fromService throws NoSuchElementException for an unknown string; use fromServiceOrNull when
     * input may be unknown.
     */
    companion object {
        /** Find ConfigService by service type string. */
        fun fromService(raw: String): ConfigService = values().first { it.raw == raw }

        /** Find ConfigService by service type string, or null if not found. */
        fun fromServiceOrNull(raw: String): ConfigService? = values().firstOrNull { it.raw == raw }
    }

    /**
     * Serializes as the raw wire string (for example "echonet_lite"), not the constant name.
     */
    override val serializedName: String get() = raw
}
