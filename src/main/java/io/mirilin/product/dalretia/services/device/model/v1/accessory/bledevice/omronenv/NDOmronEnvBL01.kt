/*
 * Describes an accessory of model OMRON_2JCIE_BL01 that carries BLE device attributes. The model
 * is fixed in the superclass call, so callers supply only uuid, name, online status and
 * attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.omronenv

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Because of generateAdapter = true, Moshi uses NDOmronEnvBL01JsonAdapter for this class, and that
 * adapter never reads or writes the model.
 */
@JsonClass(generateAdapter = true)
class NDOmronEnvBL01(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: BLEDeviceAttrs
) : NDAccessory<BLEDeviceAttrs>(
  uuid, name, NDDeviceModel.OMRON_2JCIE_BL01, onlineStatus, attributes
)
