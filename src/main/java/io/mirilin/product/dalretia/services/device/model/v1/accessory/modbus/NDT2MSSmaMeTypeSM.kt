/*
 * Declares the RTU Modbus device of model T2MS_SmaMe_Type_SM. Callers supply the uuid, name,
 * online status and RTUModbusAttrs, and the constructor fixes the model when it passes them to
 * NDRtuModbusDevice.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDT2MSSmaMeTypeSM(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid, name, NDDeviceModel.T2MS_SmaMe_Type_SM, onlineStatus, attributes)
