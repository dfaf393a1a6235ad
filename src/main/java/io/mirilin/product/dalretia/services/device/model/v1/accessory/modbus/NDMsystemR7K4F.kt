/*
 * Declares the MSYSTEM_R7K4F_Series device as a Modbus device reached over TCP: its attributes are
 * TCPModbusAttrs and its model is fixed by the subclass.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Model is not a constructor parameter, so JSON never supplies it.
 */
@JsonClass(generateAdapter = true)
class NDMsystemR7K4F(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: TCPModbusAttrs,
) : NDTcpModbusDevice(
        uuid,
        name,
        NDDeviceModel.MSYSTEM_R7K4F_Series,
        onlineStatus,
        attributes,
    )
