/*
 * Declares a Moshi-serializable RTU Modbus device always built with model AEC_Tough_3P, passing
 * the remaining four values to NDRtuModbusDevice; @JsonClass routes Moshi to
 * NDAecTough3PJsonAdapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDAecTough3P(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
  uuid,
  name,
  NDDeviceModel.AEC_Tough_3P,
  onlineStatus,
  attributes
)
