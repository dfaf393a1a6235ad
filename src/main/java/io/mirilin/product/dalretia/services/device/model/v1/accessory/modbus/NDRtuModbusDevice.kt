package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Accessory that leverages the Modbus RTU protocol
 */
abstract class NDRtuModbusDevice(
  uuid: String,
  name: String,
  model: NDDeviceModel,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
): NDAccessory<RTUModbusAttrs>(uuid, name, model, onlineStatus, attributes), NDModbusDevice
