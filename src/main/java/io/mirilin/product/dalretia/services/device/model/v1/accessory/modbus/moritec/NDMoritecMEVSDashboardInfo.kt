/*
 * Holds a Moritec MEVS charger's dashboard state: its identity and online status plus optional
 * live info. The nested Info carries the working status, charging current, a setting flag and a
 * timestamp, and answers the DashboardInfo and ControllableDevice calls from those fields.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMoritecMEVSDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?,
) : NDSelveVioInfo<NDMoritecMEVSDashboardInfo.Info>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.MORITEC_MEVS,
    onlineStatus = onlineStatus,
    info = info
) {
    /**
     * Every field is nullable, so a partial payload still parses. The current is kept as a string,
     * as received.
     */
    @JsonClass(generateAdapter = true)
    data class Info(
        val workingOperationStatus: MoritecMEVSControls.WorkingOperationStatus?,
        val instantChargingCurrent: String?,
        @Json(name = "loading") val isSetting: Boolean?,
        val generatedAt: Long?,
    ) : DashboardInfo, ControllableDevice {
        /**
         * Returns the stored timestamp as is, which may be null.
         */
        override fun generatedAt() = generatedAt

        // A missing "loading" value counts as not setting.
        override fun isSetting(): Boolean = isSetting ?: false
    }
}
