/*
 * Sealed subset of DeviceAttrs whose implementations each report a ModbusTransport value.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

sealed interface IModbusAttrs : DeviceAttrs {
    val transport: NDDeviceModel.ModbusTransport
}
