/*
 * Describes one meter's dashboard data: uuid, name and online status go to NDSelveVioInfo with the
 * model fixed at NDDeviceModel.TAIPOWER_METER, and an optional Info carries previous and current
 * usage plus a generation time.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDTaipowerDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
): NDSelveVioInfo<NDTaipowerDashboardInfo.Info>(uuid, name, NDDeviceModel.TAIPOWER_METER, onlineStatus, info) {
    @JsonClass(generateAdapter = true)
    class Info(
        val previous: Usage?,
        val current: Usage?,
        val generatedAt: Long?
    ): DashboardInfo {
        override fun generatedAt(): Long? = generatedAt

        /**
         * Both readings stay strings exactly as read, and either may be null; nothing here turns
         * them into numbers.
         */
        @JsonClass(generateAdapter = true)
        data class Usage(
            val normalUsage: String?,
            val reverseUsage: String?,
        )
    }
}
