/*
 * Fixes the model of an NDRtuModbusDevice to NEXTENERGY_SPSS_SERIES: the constructor takes no
 * model argument, so NDNextEnergySpssSeriesJsonAdapter never reads or writes a model key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDNextEnergySpssSeries(
    uuid: String,
    name: String,
    onlineStatus: OnlineStatus,
    attributes: RTUModbusAttrs
) : NDRtuModbusDevice(uuid, name, NDDeviceModel.NEXTENERGY_SPSS_SERIES, onlineStatus, attributes)
