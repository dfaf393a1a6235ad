/*
 * Declares NDOmronKMN1FLK as an NDRtuModbusDevice whose model is always
 * NDDeviceModel.OMRON_KM_N1_FLK, so callers supply only uuid, name, onlineStatus and attributes,
 * and Moshi handles it through NDOmronKMN1FLKJsonAdapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDOmronKMN1FLK(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
): NDRtuModbusDevice(
    uuid,
    name,
    NDDeviceModel.OMRON_KM_N1_FLK,
    onlineStatus,
    attributes
)
