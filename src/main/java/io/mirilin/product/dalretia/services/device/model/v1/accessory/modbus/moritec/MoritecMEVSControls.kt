/*
 * Maps the charger's operation modes and working statuses to their string codes, and turns a code
 * back into an enum.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec

import com.squareup.moshi.JsonClass

class MoritecMEVSControls {
    @JsonClass(generateAdapter = false)
    enum class OperationMode(val raw: String) : SelreRoOperationMode {
        STANDBY("0"), START("1");

        companion object {
            /**
             * Returns null for an unknown code, so callers have to handle that case.
             */
            fun fromMode(mode: String) = OperationMode.values().firstOrNull { it.raw == mode }
        }
    }

    @JsonClass(generateAdapter = false)
    enum class WorkingOperationStatus(val raw: String) {
        STARTING("0"),
        WAITING("1"),
        STANDBY("2"),
        CONNECTING("3"),
        CHARGING("4"),
        OUTAGE("5"),
        ABNORMAL("6"),
        ACCIDENT("7"),
        RESETTING("8");

        companion object {
            fun fromStatus(status: String) = values().firstOrNull { it.raw == status }
        }
    }
}
