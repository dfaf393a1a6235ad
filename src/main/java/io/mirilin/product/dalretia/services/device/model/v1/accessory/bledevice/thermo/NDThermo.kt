package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is fixed to THERMO here instead of being passed by callers or read from JSON.
 */
@JsonClass(generateAdapter = true)
class NDThermo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: ThermoAttrs
) : NDAccessory<ThermoAttrs>(
    uuid,
    name,
    NDDeviceModel.THERMO,
    onlineStatus,
    attributes
)
