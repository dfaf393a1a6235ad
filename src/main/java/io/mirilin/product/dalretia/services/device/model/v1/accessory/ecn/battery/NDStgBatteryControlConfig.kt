package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

/**
 * 축전지 제어 설정 클래스. The operation mode setting takes the same ECHONET Lite codes as the
 * working operation status, so the presets reuse that enum.
 */
@JsonClass(generateAdapter = true)
class NDStgBatteryControlConfig(
    val operationMode: NDStgBatteryControls.WorkingOperationStatus,
) : EcnControlConfig() {
    /**
     * The preset instances are shared, so callers pass these instead of building a new config for
     * each mode.
     */
    companion object {
        val AUTO = NDStgBatteryControlConfig(NDStgBatteryControls.WorkingOperationStatus.AUTO)
        val CHARGE = NDStgBatteryControlConfig(NDStgBatteryControls.WorkingOperationStatus.CHARGING)
        val DISCHARGE = NDStgBatteryControlConfig(NDStgBatteryControls.WorkingOperationStatus.DISCHARGING)
        val STANDBY = NDStgBatteryControlConfig(NDStgBatteryControls.WorkingOperationStatus.STANDBY)
    }
}
