/*
 * Presents one Darfon accessory record as a DeviceInfo and splits its latest dashboard reading
 * into four derived accessory records. The DeviceInfo properties read straight through to
 * accessoryInfo. The init block takes the pv, battery, t2msLoad and t2msCt sections of the
 * record's NDDarfonDashboardInfo and wraps each in its own dashboard-info type. It serializes each
 * one to JSON with the shared Moshi instance and stores the four resulting records in accessories,
 * in a fixed order.
 */
package app.dashboard.device

import android.content.Context
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The context is used only in init, to load the localized display names, and is not kept.
 */
class DarfonDeviceInfo(
    context: Context,
    val accessoryInfo: AccessoryInfo,
) : DeviceInfo {

    /**
     * Assigned once in init and always holds four entries: solar, battery, load and ct. Each
     * entry's dashboard JSON is a snapshot taken at construction, so later dashboard data is not
     * reflected.
     */
    val accessories: List<AccessoryInfo>

    override val deviceHostUuid: String get() = accessoryInfo.hostUuid

    override val deviceUuid: String get() = accessoryInfo.uuid

    override val deviceName: String get() = accessoryInfo.name

    override val deviceModel: NDDeviceModel get() = accessoryInfo.model

    override val deviceOnlineStatus: NDDevice.OnlineStatus get() = accessoryInfo.onlineStatus

    init {
        val solarName = context.getString(R.string.solar)
        // The uuid is the source uuid plus a suffix, for example "abc" becomes "abc-pv". If the
        // record has no NDDarfonDashboardInfo, the safe calls pass null as the pv data, but the
        // solar entry is still built.
        val solarDevice = NDSolarPowerDashboardInfo(
            accessoryInfo.uuid + "-pv",
            solarName,
            accessoryInfo.onlineStatus,
            (accessoryInfo.getLatestDashboardInfo<NDDarfonDashboardInfo>())?.info?.pv
        )
        // The derived record copies the host uuid, online status and fetch time from the source.
        // The integer argument runs from 0 to 3 across the four entries, matching their order in
        // accessories.
        val solar = AccessoryInfo(
            accessoryInfo.hostUuid,
            solarDevice.uuid,
            solarName,
            NDDeviceModel.SOLAR_PW,
            accessoryInfo.onlineStatus,
            "",
            DalretiaMoshiProvider.moshi.adapter(NDSolarPowerDashboardInfo::class.java).toJson(solarDevice),
            0,
            accessoryInfo.fetchTime
        )

        val batteryName = context.getString(R.string.battery)
        // Same pattern as solar, with the "-battery" suffix and the battery section.
        val batteryDevice = NDStgBatteryDashboardInfo(
            accessoryInfo.uuid + "-battery",
            batteryName,
            accessoryInfo.onlineStatus,
            (accessoryInfo.getLatestDashboardInfo<NDDarfonDashboardInfo>())?.info?.battery
        )
        val battery = AccessoryInfo(
            accessoryInfo.hostUuid,
            batteryDevice.uuid,
            batteryName,
            NDDeviceModel.STG_BATTERY,
            accessoryInfo.onlineStatus,
            "",
            DalretiaMoshiProvider.moshi.adapter(NDStgBatteryDashboardInfo::class.java).toJson(batteryDevice),
            1,
            accessoryInfo.fetchTime
        )

        val loadName = context.getString(R.string.load)
        // Uses the "-load" suffix and the t2msLoad section.
        val loadDevice = NDT2MSMDashboardInfo(
            accessoryInfo.uuid + "-load",
            loadName,
            accessoryInfo.onlineStatus,
            (accessoryInfo.getLatestDashboardInfo<NDDarfonDashboardInfo>())?.info?.t2msLoad
        )
        val load = AccessoryInfo(
            accessoryInfo.hostUuid,
            loadDevice.uuid,
            loadName,
            NDDeviceModel.T2MS_M,
            accessoryInfo.onlineStatus,
            "",
            DalretiaMoshiProvider.moshi.adapter(NDT2MSMDashboardInfo::class.java).toJson(loadDevice),
            2,
            accessoryInfo.fetchTime
        )

        val ctName = context.getString(R.string.ct)
        // Unlike the other three, this dashboard-info constructor also takes a model, and
        // PWD_BOARD is passed both here and to the record.
        val ctDevice = NDPWDBoardDashboardInfo(
            accessoryInfo.uuid + "-ct",
            ctName,
            NDDeviceModel.PWD_BOARD,
            accessoryInfo.onlineStatus,
            (accessoryInfo.getLatestDashboardInfo<NDDarfonDashboardInfo>())?.info?.t2msCt
        )
        val ct = AccessoryInfo(
            accessoryInfo.hostUuid,
            ctDevice.uuid,
            ctName,
            NDDeviceModel.PWD_BOARD,
            accessoryInfo.onlineStatus,
            "",
            DalretiaMoshiProvider.moshi.adapter(NDPWDBoardDashboardInfo::class.java).toJson(ctDevice),
            3,
            accessoryInfo.fetchTime
        )

        // This order decides the position of each entry wherever the list is shown in sequence.
        accessories = arrayListOf(solar, battery, load, ct)
    }
}
