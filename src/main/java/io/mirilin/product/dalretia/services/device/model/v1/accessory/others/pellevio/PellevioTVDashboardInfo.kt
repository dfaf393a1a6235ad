/*
 * Dashboard entry for a TV appliance. It hands uuid, name, online status and optional info to
 * NDSelveVioInfo, which is typed on this class's own Info.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The device model is fixed to RATOC_PELLEVIO_APPLIANCE_TV and is not taken from JSON.
 */
@JsonClass(generateAdapter = true)
class PellevioTVDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: PellevioTVDashboardInfo.Info?
) : NDSelveVioInfo<PellevioTVDashboardInfo.Info>(uuid, name, NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV, onlineStatus, info) {

    /**
     * Info carries no data, and generatedAt always returns 0.
     */
    @JsonClass(generateAdapter = true)
    class Info : DashboardInfo {
        override fun generatedAt(): Long = 0
    }
}
