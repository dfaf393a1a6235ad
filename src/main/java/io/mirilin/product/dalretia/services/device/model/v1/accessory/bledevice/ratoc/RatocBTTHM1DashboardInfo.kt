/*
 * Holds the dashboard snapshot for a RATOC_RS_BTTHM1 accessory. It carries the device identity and
 * online status, plus an optional Info block of readings, and passes them to NDSelveVioInfo with
 * the model fixed.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.ratoc

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class RatocBTTHM1DashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) : NDSelveVioInfo<RatocBTTHM1DashboardInfo.Info>(
    uuid,
    name,
    NDDeviceModel.RATOC_RS_BTTHM1,
    onlineStatus,
    info
) {
    /**
     * Readings are kept as strings as received, and any of them, the timestamp included, may be
     * null.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        val battery: String?,
        val temperature: String?,
        val humidity: String?,
        val generatedAt: Long?
    ) : DashboardInfo {
        /**
         * Exposes the generatedAt field through the DashboardInfo interface; it returns null when
         * the payload had no timestamp.
         */
        override fun generatedAt(): Long? = generatedAt
    }
}
