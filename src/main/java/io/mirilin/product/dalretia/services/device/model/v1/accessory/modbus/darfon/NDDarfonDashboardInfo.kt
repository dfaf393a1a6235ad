/*
 * Models a Darfon device's dashboard snapshot as up to four optional sub-device readings: solar
 * power, battery, a T2MSM load reading and a PWD board CT reading. The outer class hands uuid,
 * name, model, online status and the nullable Info to NDSelveVioInfo, and reports pending settings
 * only through the battery part.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDDarfonDashboardInfo(
    uuid: String,
    name: String,
    model: NDDeviceModel,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDDarfonDashboardInfo.Info?
) : NDSelveVioInfo<NDDarfonDashboardInfo.Info>(uuid, name, model, onlineStatus, info),
    ControllableDevice, NDECNSelveVioInfo {

    /**
     * This is true only when info is present, its battery is present and that battery's isSetting
     * is true. Comparing the nullable chain with == true turns a missing info or a missing battery
     * into false.
     */
    override fun isSetting(): Boolean {
            return this.info?.battery?.isSetting == true
        }

    /**
     * Any or all of the four parts may be null. With all four null, generatedAt falls through to
     * the clock, so it returns a new value on each call.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        val pv: NDSolarPowerDashboardInfo.Info?,
        val battery: NDStgBatteryDashboardInfo.Info?,
        val t2msLoad: NDT2MSMDashboardInfo.Info?,
        val t2msCt: NDPWDBoardDashboardInfo.Info?
    ): DashboardInfo {
        // First available timestamp among the sub-devices, otherwise the current time
        override fun generatedAt(): Long =
            pv?.generatedAt() ?: battery?.generatedAt() ?: t2msLoad?.generatedAt() ?: t2msCt?.generatedAt() ?: System.currentTimeMillis()
    }
}
