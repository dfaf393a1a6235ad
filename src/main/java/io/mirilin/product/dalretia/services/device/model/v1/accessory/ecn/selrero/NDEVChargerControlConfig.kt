package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

/**
 * EV charger control; the field name matches the dashboard's operationMode.
 */
@JsonClass(generateAdapter = true)
class NDEVChargerControlConfig(
    val operationMode: NDEVChargerControls.OperationMode,
) : EcnControlConfig() {
    /**
     * Shared presets for each selectable mode; OTHER has no preset.
     */
    companion object {
        val AUTO = NDEVChargerControlConfig(NDEVChargerControls.OperationMode.AUTO)
        val CHARGE = NDEVChargerControlConfig(NDEVChargerControls.OperationMode.CHARGING)
        val DISCHARGE = NDEVChargerControlConfig(NDEVChargerControls.OperationMode.DISCHARGING)
        val STANDBY = NDEVChargerControlConfig(NDEVChargerControls.OperationMode.STANDBY)
        val STOP = NDEVChargerControlConfig(NDEVChargerControls.OperationMode.STOP)
    }
}
