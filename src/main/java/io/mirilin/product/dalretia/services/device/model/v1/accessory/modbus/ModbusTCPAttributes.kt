/*
 * ModbusAttributes for TCP connections, adding ipAddress and port, both kept as strings. TCP is
 * passed to the superclass as the transport.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class ModbusTCPAttributes(
  brand: String,
  modelNumber: String,
  modbusId: String,
  val ipAddress: String,
  val port: String
) : ModbusAttributes(
    transport = NDDeviceModel.ModbusTransport.TCP,
    modbusId = modbusId,
    brand = brand,
    modelNumber = modelNumber
)
