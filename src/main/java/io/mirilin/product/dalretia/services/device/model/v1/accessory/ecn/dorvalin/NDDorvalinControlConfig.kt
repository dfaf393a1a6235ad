package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

/**
 * 전기 온수기 제어 설정 클래스; the field name matches the dashboard's autoWaterHeatingMode.
 */
@JsonClass(generateAdapter = true)
class NDDorvalinControlConfig(
    val autoWaterHeatingMode: NDDorvalinControls.WaterHeatingMode,
) : EcnControlConfig() {
    /**
     * Shared presets for each selectable mode; UNKNOWN has no preset.
     */
    companion object {
        val AUTO = NDDorvalinControlConfig(NDDorvalinControls.WaterHeatingMode.Auto)
        val MANUAL_ON = NDDorvalinControlConfig(NDDorvalinControls.WaterHeatingMode.ManualOn)
        val MANUAL_OFF = NDDorvalinControlConfig(NDDorvalinControls.WaterHeatingMode.ManualOff)
    }
}
