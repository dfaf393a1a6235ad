/*
 * Lists the control options a caller can request; only some of them map to a config.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec

enum class SelreRoControlOptions {
    CHARGE,
    DISCHARGE,
    STANDBY,
    STOP,
}
