/*
 * Declares an RTU Modbus device whose model is fixed to CHITAI_ELECTRONIC_WWHM_34, so callers
 * supply only uuid, name, onlineStatus and attributes. The annotation makes Moshi use the
 * generated NDChitaiElectronicWWHM34JsonAdapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDChitaiElectronicWWHM34(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
    uuid, name, NDDeviceModel.CHITAI_ELECTRONIC_WWHM_34, onlineStatus, attributes
)
