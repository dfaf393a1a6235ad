/*
 * Wraps a single PV generation mode as an ECN control config, with one ready-made instance for
 * each mode that can be set.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

@JsonClass(generateAdapter = true)
class NDHybridWaterHeaterControlConfig(
    val pvGenerationMode: NDHybridDorvalinControls.PVGenerationMode
) : EcnControlConfig() {
    /**
     * UNKNOWN has no preset, so a config for it can only be built through the constructor. Each
     * preset is created once with the companion and shared by every caller that uses it.
     */
    companion object {
        val MODE_OFF =
            NDHybridWaterHeaterControlConfig(NDHybridDorvalinControls.PVGenerationMode.MODE_OFF)
        val HOUSEHOLD_CONSUMPTION =
            NDHybridWaterHeaterControlConfig(NDHybridDorvalinControls.PVGenerationMode.HOUSEHOLD_CONSUMPTION)
        val PRIORITIZING_ELECTRICITY =
            NDHybridWaterHeaterControlConfig(NDHybridDorvalinControls.PVGenerationMode.PRIORITIZING_ELECTRICITY)
        val ECONOMIC =
            NDHybridWaterHeaterControlConfig(NDHybridDorvalinControls.PVGenerationMode.ECONOMIC)
    }
}
