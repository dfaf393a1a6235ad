/*
 * Declares the DCbox CPM6 device as an NDRtuModbusDevice whose model is always
 * NDDeviceModel.DCBOX_CPM_6. Callers give only uuid, name, onlineStatus and attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is not a constructor parameter, so JSON cannot set it, and NDDCboxCPM6JsonAdapter
 * reads only the four other keys.
 */
@JsonClass(generateAdapter = true)
public class NDDCboxCPM6(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs,
) : NDRtuModbusDevice(
  uuid = uuid,
  name = name,
  model = NDDeviceModel.DCBOX_CPM_6,
  onlineStatus = onlineStatus,
  attributes = attributes,
)
