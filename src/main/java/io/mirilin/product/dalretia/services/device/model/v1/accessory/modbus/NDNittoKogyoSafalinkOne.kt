/*
 * NDNittoKogyoSafalinkOne is an NDTcpModbusDevice whose model is fixed to
 * NDDeviceModel.NITTOKOGYO_SAFALINK_ONE. Callers supply only uuid, name, online status and TCP
 * Modbus attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDNittoKogyoSafalinkOne(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: TCPModbusAttrs,
) : NDTcpModbusDevice(
    uuid,
    name,
    NDDeviceModel.NITTOKOGYO_SAFALINK_ONE,
    onlineStatus,
attributes)
