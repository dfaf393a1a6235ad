package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Distribution board dashboard: usage at the previous and current reading. One class serves
 * every PWD board model, so the model is read from JSON rather than fixed.
 */
@JsonClass(generateAdapter = true)
class NDPWDBoardDashboardInfo(
    uuid: String,
    name: String,
    model: NDDeviceModel,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
): NDSelveVioInfo<NDPWDBoardDashboardInfo.Info?>(uuid, name, model, onlineStatus, info) {
    @JsonClass(generateAdapter = true)
    class Info(
        val previous: Usage?,
        val current: Usage?,
        val generatedAt: Long?
    ): DashboardInfo {
        override fun generatedAt(): Long? = generatedAt

        @JsonClass(generateAdapter = true)
        data class Usage(
            val normalUsage: String?,
            val reverseUsage: String?,
        )
    }
}
