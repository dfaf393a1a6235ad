/*
 * Declares a Moshi-serializable TCP Modbus device always built with model CHEM_SMG_05_075,
 * forwarding the other four values to NDTcpModbusDevice; @JsonClass makes Moshi look up an adapter
 * named after the class.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDChemSMG05075(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  attributes: TCPModbusAttrs
) : NDTcpModbusDevice(
  uuid,
  name,
  NDDeviceModel.CHEM_SMG_05_075,
  onlineStatus,
  attributes
)
