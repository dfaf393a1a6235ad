/*
 * Wraps one NDDallezaControls.UserOperationMode as an EcnControlConfig, which Moshi serializes
 * under the key userOperationMode, and keeps one ready instance per mode.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

/**
 * 이네레짜 배터리 제어 설정 클래스
 */
@JsonClass(generateAdapter = true)
class NDDallezaControlConfig(
    val userOperationMode: NDDallezaControls.UserOperationMode,
) : EcnControlConfig() {
    companion object {
        /**
         * Each preset is built once with the companion and then shared. OTHER has no preset.
         */
        val AUTO_SELLING = NDDallezaControlConfig(NDDallezaControls.UserOperationMode.AUTO_SELLING)
        val AUTO_GREEN = NDDallezaControlConfig(NDDallezaControls.UserOperationMode.AUTO_GREEN)
        val CHARGE = NDDallezaControlConfig(NDDallezaControls.UserOperationMode.CHARGING)
        val DISCHARGE = NDDallezaControlConfig(NDDallezaControls.UserOperationMode.DISCHARGING)
        val STANDBY = NDDallezaControlConfig(NDDallezaControls.UserOperationMode.STANDBY)
    }
}
