/*
 * Describes a floor heater control request with an optional operation status and two optional
 * temperature settings, each defaulting to null, and offers preset on and off requests.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

@JsonClass(generateAdapter = true)
class NDFloorHeaterControlConfig(
    var operationStatus: NDECNSelveVioInfo.OperationStatus? = null,
    var temperatureSetting1: String? = null,
    var temperatureSetting2: String? = null,
) : EcnControlConfig() {
    /**
     * Both presets are shared single instances with var fields, so a change made to one is seen by
     * every later user of it.
     */
    companion object {
        val BASIC_ON: NDFloorHeaterControlConfig = NDFloorHeaterControlConfig(
            operationStatus = NDECNSelveVioInfo.OperationStatus.ON
        )

        val BASIC_OFF: NDFloorHeaterControlConfig = NDFloorHeaterControlConfig(
            operationStatus = NDECNSelveVioInfo.OperationStatus.OFF
        )
    }
}
