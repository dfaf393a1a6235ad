/*
 * Models a hybrid water heater as an ECN device whose model is fixed to HYBRID_WATER_HEATER. The
 * uuid, name, online status and attributes pass straight to ECNDevice, so callers cannot choose
 * another model for this type.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDHybridWaterHeater(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: EcnDeviceAttrs
) : ECNDevice<EcnDeviceAttrs>(
    uuid,
    name,
    NDDeviceModel.HYBRID_WATER_HEATER,
    onlineStatus,
    attributes
)
