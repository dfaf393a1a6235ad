/*
 * Holds the dashboard data for the NEXTENERGY_SPSM_B_SERIES model, reusing
 * NDSolarPowerDashboardInfo.Info as the type of its info block.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * info may be null, and the model is fixed here to the same value that NDNextEnergySpsmBSeries
 * uses, so JSON never carries it.
 */
@JsonClass(generateAdapter = true)
class NDNextEnergySpsmBSeriesDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDSolarPowerDashboardInfo.Info?,
) : NDSelveVioInfo<NDSolarPowerDashboardInfo.Info>(
        uuid,
        name,
        NDDeviceModel.NEXTENERGY_SPSM_B_SERIES,
        onlineStatus,
        info,
    )
