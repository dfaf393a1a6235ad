package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Fields shared by the RTU and TCP association attributes. transport is a var because the JSON
 * adapters overwrite the value fixed by the subclass when the key is present.
 */
abstract class ModbusAttributes(
  var transport: NDDeviceModel.ModbusTransport,
  val modbusId: String,
  val brand: String,
  val modelNumber: String
)
