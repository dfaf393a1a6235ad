/*
 * Declares a device type that takes uuid, name, online status and RTUModbusAttrs, and passes them
 * to NDRtuModbusDevice with the model fixed to GOODWE_GW10KN_DT; Moshi reads and writes it through
 * NDGoodweGW10KNDTJsonAdapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDGoodweGW10KNDT(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(uuid, name, NDDeviceModel.GOODWE_GW10KN_DT, onlineStatus,
    attributes)
