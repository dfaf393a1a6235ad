/*
 * Holds Modbus settings for a TCP connection, addressed by IP and port, with transport fixed to
 * TCP rather than taken from constructor input.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class TCPModbusAttrs(
    val setting: Settings,
) : IModbusAttrs {
    override val transport: NDDeviceModel.ModbusTransport = NDDeviceModel.ModbusTransport.TCP

    /**
     * All five fields are required non-null strings, port included.
     */
    @JsonClass(generateAdapter = true)
    data class Settings(
        val ipAddress: String,
        val port: String,
        val modbusId: String,
        val brand: String,
        val modelNumber: String,
    )
}
