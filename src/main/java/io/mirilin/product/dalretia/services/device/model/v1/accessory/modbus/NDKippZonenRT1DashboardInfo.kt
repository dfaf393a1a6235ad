/*
 * Holds the dashboard view of a KIPP_ZONEN_RT1 device: identity and online status plus an optional
 * Info reading. The data goes to NDSelveVioInfo with the model fixed.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * info may be null, so a device with no reading yet still builds.
 */
@JsonClass(generateAdapter = true)
class NDKippZonenRT1DashboardInfo(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        info: NDKippZonenRT1DashboardInfo.Info?
) : NDSelveVioInfo<NDKippZonenRT1DashboardInfo.Info>(
        uuid,
        name,
        NDDeviceModel.KIPP_ZONEN_RT1,
        onlineStatus,
        info
) {
    /**
     * Every field is nullable, so a partial reading still parses; the JSON key loading feeds
     * isSetting, which serves both DashboardInfo and ControllableDevice.
     */
    @JsonClass(generateAdapter = true)
    data class Info(
            val irradiance: String?,
            val temperature: String?,
            @Json(name = "loading") val isSetting: Boolean?,
            val generatedAt: Long?
    ) : DashboardInfo, ControllableDevice {
        /**
         * Passes the stored timestamp through unchanged, null when the reading had none.
         */
        override fun generatedAt(): Long? = generatedAt

        // A missing "loading" value counts as not setting.
        override fun isSetting(): Boolean = isSetting ?: false
    }
}
