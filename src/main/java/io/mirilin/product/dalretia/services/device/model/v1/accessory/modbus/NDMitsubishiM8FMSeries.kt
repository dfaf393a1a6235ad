/*
 * Declares a device that hands uuid, name, onlineStatus and attributes to NDRtuModbusDevice and
 * fixes the model to MITSUBISHI_M8FM_SERIES, which JSON therefore never sets.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiM8FMSeries(uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, attributes: RTUModbusAttrs) : NDRtuModbusDevice(
    uuid, name, NDDeviceModel.MITSUBISHI_M8FM_SERIES, onlineStatus, attributes
)
