/*
 * Carries the dashboard snapshot of one NDKpGwbpA battery. The uuid, name and online status go to
 * the NDSelveVioInfo base, with the model fixed to STG_BATTERY_KP_GWBP_A. The optional Info holds
 * the readings. The outer isSetting delegates to Info, so both layers report the same flag. The
 * generated Moshi adapters read and write the whole tree.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDKpGwbpADashboardInfo constructor(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) : NDSelveVioInfo<NDKpGwbpADashboardInfo.Info>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.STG_BATTERY_KP_GWBP_A,
    onlineStatus = onlineStatus,
    info = info
), ControllableDevice,
    NDECNSelveVioInfo {

    /**
     * Returns false when no info was received, so a device without readings never reports true.
     */
    override fun isSetting(): Boolean {
        return info?.isSetting() ?: false
    }

    /**
     * Every reading is nullable and kept as an unparsed string. The setting flag travels under the
     * JSON key "loading", and status defaults to null when it is not supplied.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        val userOperationMode: NDKpGwbpAControls.UserOperationMode?,
        val storedElectricity: String?,
        val storedElectricityPercent: String?,
        val instantChargingOrDischargingElectricity: String?,
        val workingOperationStatus: NDStgBatteryControls.WorkingOperationStatus?,
        val normalUsageDiff: String?,
        val reverseUsageDiff: String?,
        val instanceElectricity: String?,
        @Json(name = "loading")
        val isSetting: Boolean?,
        val status: NDEcnControlStatus? = null,
        val generatedAt: Long?
    ) : DashboardInfo, ControllableDevice {
        override fun generatedAt(): Long? {
            return generatedAt
        }

        /**
         * A missing or null flag counts as false.
         */
        override fun isSetting(): Boolean {
            return isSetting ?: false
        }
    }
}
