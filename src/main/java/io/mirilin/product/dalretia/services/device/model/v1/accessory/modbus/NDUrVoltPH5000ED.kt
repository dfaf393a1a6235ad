/*
 * Declares the RTU Modbus device of model UrVOLT_PH_5000E_D. Callers supply the uuid, name, online
 * status and RTUModbusAttrs, and the model is fixed when they pass to NDRtuModbusDevice.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDUrVoltPH5000ED(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid, name, NDDeviceModel.UrVOLT_PH_5000E_D, onlineStatus, attributes)
