/*
 * Represents the ICP DAS PM-3133 as an NDRtuModbusDevice, configured through RTUModbusAttrs rather
 * than TCP attributes. The model is fixed to ICP_DAS_PM_3133, so constructors supply only
 * identity, status and attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDIcpDasPm3133(uuid: String,
                     name: String,
                     onlineStatus: NDDevice.OnlineStatus,
                     attributes: RTUModbusAttrs) : NDRtuModbusDevice(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.ICP_DAS_PM_3133,
    onlineStatus = onlineStatus,
    attributes = attributes
)
