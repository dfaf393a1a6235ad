/*
 * Wraps one NDDallezaPlusControls.UserOperationMode as an EcnControlConfig and offers ready-made
 * preset instances.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

/**
 * 이네레짜 플러스 배터리 제어 설정 클래스
 */
@JsonClass(generateAdapter = true)
class NDDallezaPlusControlConfig(
    val gridConnectedOperationMode: NDDallezaPlusControls.UserOperationMode,
) : EcnControlConfig() {
    /**
     * Same presets as the plain model plus AUTO_FULL_GREEN; the values come from
     * NDDallezaPlusControls, not NDDallezaControls.
     */
    companion object {
        val AUTO_SELLING = NDDallezaPlusControlConfig(NDDallezaPlusControls.UserOperationMode.AUTO_SELLING)
        val AUTO_GREEN = NDDallezaPlusControlConfig(NDDallezaPlusControls.UserOperationMode.AUTO_GREEN)
        val AUTO_FULL_GREEN = NDDallezaPlusControlConfig(NDDallezaPlusControls.UserOperationMode.AUTO_FULL_GREEN)
        val CHARGE = NDDallezaPlusControlConfig(NDDallezaPlusControls.UserOperationMode.CHARGING)
        val DISCHARGE = NDDallezaPlusControlConfig(NDDallezaPlusControls.UserOperationMode.DISCHARGING)
        val STANDBY = NDDallezaPlusControlConfig(NDDallezaPlusControls.UserOperationMode.STANDBY)
    }
}
