/*
 * Models the Huawei SmartLogger power meter as an NDTcpModbusDevice whose model is always
 * HUAWEI_SMARTLOGGER_POWERMETER. Its adapter in this package reads only uuid, name, onlineStatus
 * and attributes, so the model cannot be changed through JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDHuaweiSmartLoggerPowerMeter(uuid: String,
                                    name: String,
                                    onlineStatus: NDDevice.OnlineStatus,
                                    attributes: TCPModbusAttrs) : NDTcpModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER,
    onlineStatus = onlineStatus,
    attributes = attributes
)
