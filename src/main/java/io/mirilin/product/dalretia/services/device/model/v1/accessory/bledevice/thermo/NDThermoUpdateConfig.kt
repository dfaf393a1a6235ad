package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale

/**
 * hostUuid has a default but is not read from JSON by the adapter, so deserialized configs always
 * get the constructor default.
 */
@JsonClass(generateAdapter = true)
class NDThermoUpdateConfig(
    name: String? = null,
    hostUuid: String = "",
    attributes: UpdateAttributes? = null
): NDAccessoryUpdateConfig<NDThermoUpdateConfig.UpdateAttributes>(name, hostUuid, attributes) {
    @JsonClass(generateAdapter = true)
    class UpdateAttributes(
        val temperatureScale: TemperatureScale
    )
}
