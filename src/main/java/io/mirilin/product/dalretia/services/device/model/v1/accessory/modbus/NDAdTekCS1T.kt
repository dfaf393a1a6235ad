/*
 * Declares a Moshi-serializable RTU Modbus device whose model is fixed to ADTEK_CS1_T, passing the
 * other four values to NDRtuModbusDevice; @JsonClass makes Moshi use NDAdTekCS1TJsonAdapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDAdTekCS1T(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
  uuid,
  name,
  NDDeviceModel.ADTEK_CS1_T,
  onlineStatus,
  attributes
)
