/*
 * Declares a device type whose model is fixed to NDDeviceModel.YAMABISHI_YRW_Series and whose
 * attributes are TCPModbusAttrs, both passed to NDTcpModbusDevice. @JsonClass ties it to
 * NDYamabishiYRWJsonAdapter, whose JSON carries no model key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDYamabishiYRW(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: TCPModbusAttrs,
) : NDTcpModbusDevice(
    uuid,
    name,
    NDDeviceModel.YAMABISHI_YRW_Series,
    onlineStatus,
    attributes,
)
