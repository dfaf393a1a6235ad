/*
 * Models an instantaneous water heater as an ECN device with EcnDeviceAttrs. It passes its uuid,
 * name, status and attributes to the base class and always sets the model to
 * INSTANTANEOUS_WATER_HEATER instead of taking it from the caller.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDInstantaneousWaterHeater(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: EcnDeviceAttrs,
): ECNDevice<EcnDeviceAttrs>(
  uuid,
  name,
  NDDeviceModel.INSTANTANEOUS_WATER_HEATER,
  onlineStatus,
  attributes
)
