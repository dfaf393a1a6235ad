/*
 * Dashboard entry for a lighting appliance. It passes uuid, name, online status and optional info
 * to NDSelveVioInfo, which is typed on its own Info class.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The device model is fixed to RATOC_PELLEVIO_APPLIANCE_LIGHTING and is never read from JSON.
 */
@JsonClass(generateAdapter = true)
class PellevioLightingDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: PellevioLightingDashboardInfo.Info?
) : NDSelveVioInfo<PellevioLightingDashboardInfo.Info>(uuid, name, NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING, onlineStatus, info) {

    /**
     * Info holds no data, and generatedAt always reports 0.
     */
    @JsonClass(generateAdapter = true)
    class Info : DashboardInfo {
        override fun generatedAt(): Long = 0
    }
}
