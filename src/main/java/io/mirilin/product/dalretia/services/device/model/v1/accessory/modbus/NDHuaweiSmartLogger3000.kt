/*
 * Declares a device type that passes uuid, name, online status and TCPModbusAttrs to
 * NDTcpModbusDevice, with the model fixed to HUAWEI_SMARTLOGGER_3000; Moshi serialises it through
 * NDHuaweiSmartLogger3000JsonAdapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDHuaweiSmartLogger3000(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: TCPModbusAttrs,
) : NDTcpModbusDevice(uuid, name, NDDeviceModel.HUAWEI_SMARTLOGGER_3000, onlineStatus,
    attributes)
