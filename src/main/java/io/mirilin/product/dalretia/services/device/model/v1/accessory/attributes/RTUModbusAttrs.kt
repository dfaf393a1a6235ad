/*
 * Declares Modbus attributes for the RTU transport: a fixed transport value plus a Settings record
 * of six strings, each class with a generated JSON adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class RTUModbusAttrs(val setting: Settings): IModbusAttrs {
    override val transport: NDDeviceModel.ModbusTransport = NDDeviceModel.ModbusTransport.RTU

    @JsonClass(generateAdapter = true)
    data class Settings(
        val serialPort: String,
        val baudRate: String,
        val terminalSettings: String,
        val modbusId: String,
        val brand: String,
        val modelNumber: String
    )

}
