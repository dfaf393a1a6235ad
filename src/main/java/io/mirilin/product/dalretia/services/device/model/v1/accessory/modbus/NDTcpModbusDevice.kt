package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Accessory that leverages the Modbus TCP protocol
 */
abstract class NDTcpModbusDevice(
  uuid: String,
  name: String,
  model: NDDeviceModel,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: TCPModbusAttrs
): NDAccessory<TCPModbusAttrs>(uuid, name, model, onlineStatus, attributes), NDModbusDevice
