/*
 * Models the SDU 277 solar power accessory as an ECNDevice carrying EcnDeviceAttrs, with uuid,
 * name, online status and attributes supplied by the caller.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Only the four constructor values come from JSON. The model is always SOLAR_PW_SDU_277, and its
 * adapter neither reads nor writes it.
 */
@JsonClass(generateAdapter = true)
class NDSolarPowerSDU277(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: EcnDeviceAttrs
) : ECNDevice<EcnDeviceAttrs>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.SOLAR_PW_SDU_277,
    onlineStatus = onlineStatus,
    attributes = attributes,
)
