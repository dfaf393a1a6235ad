/*
 * NDOmronCeptP3au2025b is an NDRtuModbusDevice with its model fixed to
 * NDDeviceModel.OMRON_CEPT_P3AU2025B. Only uuid, name, online status and RTU Modbus attributes
 * come from the caller or from JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDOmronCeptP3au2025b(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
    uuid,
    name,
    NDDeviceModel.OMRON_CEPT_P3AU2025B,
    onlineStatus,
attributes)
