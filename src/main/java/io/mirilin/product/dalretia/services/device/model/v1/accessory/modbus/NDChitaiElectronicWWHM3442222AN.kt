/*
 * Declares an RTU Modbus device with its model fixed to CHITAI_ELECTRONIC_WWHM_3442222AN, taking
 * only uuid, name, onlineStatus and attributes from callers. The annotation makes Moshi look up
 * NDChitaiElectronicWWHM3442222ANJsonAdapter for it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDChitaiElectronicWWHM3442222AN(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
    uuid, name, NDDeviceModel.CHITAI_ELECTRONIC_WWHM_3442222AN, onlineStatus, attributes
)
