/*
 * Moshi-serializable dashboard summary for an HVSM smart meter that passes uuid, name, online
 * status and an optional Info to NDSelveVioInfo, with the model fixed to NDDeviceModel.HVSM. Info
 * holds four nullable fields and fulfils DashboardInfo by returning its own generatedAt.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDHvSmartMeterDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) : NDSelveVioInfo<NDHvSmartMeterDashboardInfo.Info?>(uuid, name, NDDeviceModel.HVSM, onlineStatus, info) {

    @JsonClass(generateAdapter = true)
    class Info(
        val averageElectricity: String?,
        val normalUsage: String?,
        val normalUsageDiff: String?,
        val generatedAt: Long?
    ) : DashboardInfo {
        /**
         * Returns the stored value unchanged, so an absent value reaches DashboardInfo callers as
         * null.
         */
        override fun generatedAt(): Long? = generatedAt
    }
}
