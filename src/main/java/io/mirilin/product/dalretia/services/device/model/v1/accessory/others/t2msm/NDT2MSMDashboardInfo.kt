/*
 * Holds dashboard data for the T2MS_M accessory: uuid, name and online status go to NDSelveVioInfo
 * with the model fixed to T2MS_M, and the optional Info carries previous and current Usage plus
 * generatedAt, which it returns through DashboardInfo.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDT2MSMDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) : NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(uuid, name, NDDeviceModel.T2MS_M, onlineStatus, info) {
    @JsonClass(generateAdapter = true)
    class Info(val previous: Usage?, val current: Usage?, val generatedAt: Long?) :
        DashboardInfo {
        override fun generatedAt(): Long? {
            return generatedAt
        }

        @JsonClass(generateAdapter = true)
        data class Usage(val normalUsage: String?, val reverseUsage: String?)
    }
}
