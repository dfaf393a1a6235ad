/*
 * Applies gateway and accessory status updates to the local store, one method per kind of push.
 * Most updates are a single DAO call. Gateway fields that have no DAO setter go through
 * rewriteGateway, which reads the row, builds a changed copy with copyWith and writes it back.
 * Accessory upserts, dashboard notices and camera video refreshes are handed to the shared
 * HemsDeviceRepository, and are skipped while none has been built.
 */
package io.mirilin.dalretia.data.devices

import app.customtabs.OneShot
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.dao.DeviceDao
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDisChargerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVMonoChargerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.socket.model.stamode.StaModeData

/**
 * Writes the device status the socket pushes (through UserAgent) into Room. An update for a
 * gateway or accessory the DAO does not hold is dropped.
 */
class DeviceRepository {

    /**
     * The DAO is looked up from the database singleton on each access, so this class holds no
     * reference of its own.
     */
    val deviceDao: DeviceDao
        get() = DalretiaDatabase.getInstance().deviceDao()

    suspend fun updateAccessory(mainUuid: String, ndAccessory: NDAccessory<*>) {
        // HemsDeviceRepository's upsert keeps the cached latestInfo and first fetch time of an
        // existing row. While no instance exists, the push is dropped.
        HemsDeviceRepository.instance?.upsertAccessory(mainUuid, ndAccessory)
    }

    suspend fun updateAccessoryOnlineStatus(uuid: String, isOnline: Boolean, errorCode: Int?) {
        // Only two states are ever written: ONLINE, or DISCONNECT for any offline report.
        deviceDao.updateAccessoryOnlineStatus(
            uuid,
            if (isOnline) NDDevice.OnlineStatus.ONLINE else NDDevice.OnlineStatus.DISCONNECT
        )
    }

    // The dashboard is stored as Moshi JSON; ECN dashboards are also handed to the control-error
    // monitor through the repository's LiveData.
    suspend fun updateDashboardInfo(mainUuid: String, deviceUuid: String, dashboardInfo: NDSelveVioInfo<*>) {
        // Room gets the dashboard before any observer hears of it, so a screen reacting to the
        // notice reads the new row.
        deviceDao.updateDashboardInfo(
            mainUuid,
            deviceUuid,
            DalretiaMoshiProvider.moshi.adapter(NDSelveVioInfo::class.java).toJson(dashboardInfo)
        )
        // postValue lets this run off the main thread. Each push is wrapped in a fresh OneShot so
        // an observer handles it once. A dashboard type not listed here is stored but posted
        // nowhere, and nothing is posted while no HemsDeviceRepository exists.
        HemsDeviceRepository.instance?.apply {
            when (dashboardInfo) {
                is NDAirConDashboardInfo -> airConLiveData.postValue(OneShot(dashboardInfo))
                is NDDorvalinDashboardInfo -> dorvalinLiveData.postValue(OneShot(dashboardInfo))
                is NDEVChargerDisChargerDashboardInfo -> selreRoLiveData.postValue(OneShot(dashboardInfo))
                is NDEVMonoChargerDashboardInfo -> evMonoChargerLiveData.postValue(OneShot(dashboardInfo))
                is NDStgBatteryDashboardInfo -> stgBatteryLiveData.postValue(OneShot(dashboardInfo))
                is NDFloorHeaterDashboardInfo -> floorHeaterLiveData.postValue(OneShot(dashboardInfo))
                else -> Unit
            }
        }
    }

    suspend fun handleNewVideoRecorded(uuid: String) {
        // The camera's videos are fetched from the cloud only for an accessory already in Room; an
        // unknown uuid ends here.
        val accessory = deviceDao.findAccessoryInfo(uuid) ?: return
        HemsDeviceRepository.instance?.updateCamLatestVideoInfo(accessory)
    }

    // The list's upsert keeps the stored firmware version and network priority; the gateway's own
    // push carries the ones it has now (after a firmware update, a priority set), so those are
    // stored: the priority before the upsert, which keeps it, so no row read between shows the old one.
    suspend fun updateGateway(ndGateway: NDGateway) {
        // A null priority or firmware version in the push leaves the stored value as it is.
        ndGateway.networkPriority?.let { priority -> rewriteGateway(ndGateway.uuid) { it.copyWith(networkPriority = priority) } }
        deviceDao.upsertGateways(NDGateways(listOf(ndGateway)))
        ndGateway.firmwareVersion?.let { version -> rewriteGateway(ndGateway.uuid) { it.copyWith(firmwareVersion = version) } }
    }

    suspend fun updateGateways(ndGateways: NDGateways) {
        // The whole list goes through the same upsert, which keeps each stored firmware version
        // and network priority.
        deviceDao.upsertGateways(ndGateways)
    }

    suspend fun updateGatewayOnlineStatus(uuid: String, onlineStatus: NDDevice.OnlineStatus) {
        deviceDao.updateGatewayOnlineStatus(uuid, onlineStatus)
    }

    suspend fun updateGatewayLteStatus(uuid: String, signal: Int?) {
        // The LTE signal is kept in the rssi text column: 23 is stored as "23", and a null signal
        // clears it.
        rewriteGateway(uuid) { it.copyWith(rssi = signal?.toString()) }
    }

    suspend fun updateGatewayOtaStatus(uuid: String, otaStatus: Int) {
        deviceDao.updateStatusOfDevicesBySerialNumbers(otaStatus, uuid)
    }

    // A rssi that is not a number is stored as Int.MIN_VALUE, the value for a missing one.
    suspend fun updateGatewayRssi(uuid: String, rssi: Any, activeNetwork: NDGateway.ActiveNetwork) {
        // Example: "-67" is stored as -67, while "n/a" becomes Int.MIN_VALUE.
        deviceDao.updateGatewayRssi(uuid, rssi.toString().toIntOrNull() ?: Int.MIN_VALUE, activeNetwork)
    }

    suspend fun updateGatewayStaModeStatus(uuid: String, data: StaModeData) {
        // The STA mode SSID replaces the stored network name; a null rssi clears the stored one.
        rewriteGateway(uuid) { it.copyWith(network = data.ssid, rssi = data.rssi?.toString()) }
    }

    suspend fun updateGatewayUsbEthernet(uuid: String, data: List<Usb2Ethernet>) {
        deviceDao.updateGatewayUsbEth(uuid, data)
    }

    // The gateway row is replaced on its own; its accessory rows are not touched.
    private suspend fun rewriteGateway(uuid: String, change: (GatewayInfo) -> GatewayInfo) {
        // With no stored row nothing is written, so a status push never creates a gateway.
        val gateway = deviceDao.getGatewayInfo(uuid) ?: return
        deviceDao.insertGatewayWithAccessories(change(gateway), emptyList())
    }

    /**
     * Each default is the row's current value, so callers name only what changes. Every other
     * field is copied as it stands. A field added to GatewayInfo must be listed here too, or a
     * rewrite will not carry it over.
     */
    private fun GatewayInfo.copyWith(
        network: String? = this.network,
        rssi: String? = this.rssi,
        firmwareVersion: String? = this.firmwareVersion,
        networkPriority: NDGateway.NetworkPriority? = this.networkPriority,
    ) = GatewayInfo(
        uuid = uuid,
        name = name,
        model = model,
        onlineStatus = onlineStatus,
        profileId = profileId,
        pid = pid,
        network = network,
        firmwareVersion = firmwareVersion,
        firmwareSku = firmwareSku,
        isApModeEnabled = isApModeEnabled,
        apModePassword = apModePassword,
        postalCode = postalCode,
        locationKey = locationKey,
        city = city,
        latitude = latitude,
        longitude = longitude,
        rssi = rssi,
        activeNetwork = activeNetwork,
        networkPriority = networkPriority,
        networkPriorities = networkPriorities,
        isApModeModifying = isApModeModifying,
        isWifiModifying = isWifiModifying,
        otaStatus = otaStatus,
        order = order,
        fetchTime = fetchTime,
        weather = weather,
        usbEth = usbEth,
        rj45Eth = rj45Eth,
        ethernet = ethernet,
    )
}
