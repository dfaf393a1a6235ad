/*
 * Declares NDOsakiCompatEM as an NDRtuModbusDevice whose model is always
 * NDDeviceModel.OSAKI_COMPACT_EM, the same constant that NDOsakiCompactEMDashboardInfo passes.
 * Callers supply only uuid, name, onlineStatus and attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDOsakiCompatEM(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
): NDRtuModbusDevice(
    uuid,
    name,
    NDDeviceModel.OSAKI_COMPACT_EM,
    onlineStatus,
    attributes
)
