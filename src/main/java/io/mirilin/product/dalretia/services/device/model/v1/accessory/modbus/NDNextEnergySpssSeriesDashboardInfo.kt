/*
 * Dashboard snapshot built on NDSelveVioInfo with Info as its payload, its model fixed to
 * NEXTENERGY_SPSS_SERIES by the constructor; info may be null, which its JSON adapter permits when
 * the key is absent or null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo.Info
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDNextEnergySpssSeriesDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: OnlineStatus,
    info: Info?
) : NDSelveVioInfo<Info>(
    uuid,
    name,
    NDDeviceModel.NEXTENERGY_SPSS_SERIES,
    onlineStatus,
    info
)
