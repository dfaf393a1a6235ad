/*
 * Defines an RTU Modbus device type whose model is fixed to NDDeviceModel.KIPP_ZONEN_RT1; the same
 * model value also labels NDKippZonenRT1DashboardInfo.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Built through the JSON adapter from uuid, name, onlineStatus and attributes only.
 */
@JsonClass(generateAdapter = true)
class NDKippZonenRT1(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        attributes: RTUModbusAttrs
) : NDRtuModbusDevice(
        uuid,
        name,
        NDDeviceModel.KIPP_ZONEN_RT1,
        onlineStatus,
        attributes
)
