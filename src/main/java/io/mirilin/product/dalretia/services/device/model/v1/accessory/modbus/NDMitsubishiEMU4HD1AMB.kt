/*
 * Declares a device that forwards uuid, name, status and attributes to NDRtuModbusDevice with the
 * model fixed to MITSUBISHI_EMU4_HD1A_MB, the constant NDMitsubishiEMU4HD1AMBDashboardInfo also
 * uses.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiEMU4HD1AMB(uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, attributes: RTUModbusAttrs) : NDRtuModbusDevice(
    uuid,
    name,
    NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB, onlineStatus, attributes
)
