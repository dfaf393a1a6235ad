package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * transport is always fixed to RTU here; the JSON adapter may overwrite it after construction.
 */
@JsonClass(generateAdapter = true)
class ModbusRTUAttributes(
  brand: String,
  modelNumber: String,
  modbusId: String,
  val serialPort: ModbusSerialPort,
  val baudRate: String,
  val terminalSettings: String
) : ModbusAttributes(
    transport = NDDeviceModel.ModbusTransport.RTU,
    modbusId = modbusId,
    brand = brand,
    modelNumber = modelNumber
)
