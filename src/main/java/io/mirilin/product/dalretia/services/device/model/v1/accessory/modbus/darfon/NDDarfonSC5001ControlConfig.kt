/*
 * Holds the battery operation mode sent as a control config for this device, with Moshi building
 * its JSON adapter; the companion keeps one shared instance per mode.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

@JsonClass(generateAdapter = true)
class NDDarfonSC5001ControlConfig(
    val batteryOperationMode: NDDarfonSC5001Controls.OperationMode,
) : EcnControlConfig() {
    /**
     * These shared instances expose only a read-only property, so any caller can reuse them
     * instead of building a new config for each request.
     */
    companion object {
        val BACKUP = NDDarfonSC5001ControlConfig(batteryOperationMode = NDDarfonSC5001Controls.OperationMode.BACKUP)
        val RESIDENTIAL = NDDarfonSC5001ControlConfig(batteryOperationMode = NDDarfonSC5001Controls.OperationMode.RESIDENTIAL)
    }
}
