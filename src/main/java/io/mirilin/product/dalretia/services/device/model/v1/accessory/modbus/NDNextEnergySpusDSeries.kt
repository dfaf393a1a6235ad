/*
 * Fixes the model of an NDRtuModbusDevice to NEXTENERGY_SPUS_D_SERIES: callers pass uuid, name,
 * onlineStatus and RTUModbusAttrs but never a model, which the constructor always supplies itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDNextEnergySpusDSeries(
    uuid: String,
    name: String,
    onlineStatus: OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid, name, NDDeviceModel.NEXTENERGY_SPUS_D_SERIES, onlineStatus, attributes)
