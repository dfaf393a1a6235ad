/*
 * Dashboard entry for a smart meter, with the model fixed to SMART_METER. The optional Info holds
 * the latest reading and reports its timestamp through DashboardInfo.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The type argument is Info? so that the base accepts a missing info payload.
 */
class NDSmartMeterDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) : NDSelveVioInfo<NDSmartMeterDashboardInfo.Info?>(uuid, name, NDDeviceModel.SMART_METER, onlineStatus, info) {

    /**
     * Values arrive as text; a usage diff of "- -" means no reading. rssi is the signal level in
     * dBm.
     */
    class Info(
        val instanceElectricity: String?,
        val normalUsageDiff: String?,
        val reverseUsageDiff: String?,
        val rssi: String?,
        val generatedAt: Long?
    ) : DashboardInfo {
        /**
         * Returns the constructor value unchanged, so a null generatedAt means the reading has no
         * timestamp.
         */
        override fun generatedAt(): Long? = generatedAt
    }
}
