/*
 * Dashboard snapshot built on NDSelveVioInfo with Info as its payload; the constructor always
 * fixes the model to NEXTENERGY_SPUS_D_SERIES, and info is declared nullable, so a snapshot may
 * carry no Info.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo.Info
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDNextEnergySpusDSeriesDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: OnlineStatus,
    info: Info?
) : NDSelveVioInfo<Info>(
    uuid,
    name,
    NDDeviceModel.NEXTENERGY_SPUS_D_SERIES,
    onlineStatus,
    info
)
