/*
 * Declares a Moshi-serializable RTU Modbus device whose model is fixed to AEC_Tough_Pro,
 * forwarding the other four values to NDRtuModbusDevice; @JsonClass makes Moshi use
 * NDAecToughProJsonAdapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDAecToughPro(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
  uuid,
  name,
  NDDeviceModel.AEC_Tough_Pro,
  onlineStatus,
  attributes
)
