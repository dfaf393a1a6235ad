package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.cache.db.DeviceDaoHolder
import app.cache.db.EventDao
import app.cache.db.GatewayDaoHolder
import app.cache.db.SettingsDaoHolder
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.storage.cache.dao.VideoDao
import io.mirilin.dalretia.storage.db.dao.DeviceDao
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.toAccessoryInfo
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.DeviceService
import io.mirilin.product.dalretia.services.device.association.AssociationService
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDisChargerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVMonoChargerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDEcnDevicesAssociationConfigV2
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayNetworkPriority
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import io.mirilin.dalretia.storage.db.data.collection.CachedGateway
import io.mirilin.dalretia.architecture.usecase.UseCaseExecutor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Gateways and accessories: reads go to Room through [dbDao], changes go to the cloud through
 * [deviceService] and [associationService] and, once accepted, are synced back into Room. The
 * request bodies live in the extension files beside this class.
 */
class HemsDeviceRepository(
    val cloudDao: EventDao,
    val ecnDao: DeviceDaoHolder,
    val gatewayInfoDao: GatewayDaoHolder,
    val settingsDao: SettingsDaoHolder,
    val videoDao: VideoDao,
    val dbDao: DeviceDao,
    val deviceService: DeviceService,
    val associationService: AssociationService,
) {
    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmStatic
        var instance: HemsDeviceRepository? = null

        /** The shared repository; the arguments of the first call build it, later ones are ignored. */
        @JvmStatic
        fun getInstance(
            cloudDao: EventDao,
            ecnDao: DeviceDaoHolder,
            gatewayInfoDao: GatewayDaoHolder,
            settingsDao: SettingsDaoHolder,
            videoDao: VideoDao,
            dbDao: DeviceDao,
            deviceService: DeviceService,
            associationService: AssociationService,
        ): HemsDeviceRepository = instance ?: synchronized(lock) {
            instance ?: HemsDeviceRepository(
                cloudDao, ecnDao, gatewayInfoDao, settingsDao, videoDao, dbDao, deviceService, associationService
            ).also { instance = it }
        }
    }

    // Dashboard infos of the ECN devices, one OneShot per push, observed by the control-error
    // monitor.
    val airConLiveData = MutableLiveData<OneShot<NDAirConDashboardInfo>>()
    val dorvalinLiveData = MutableLiveData<OneShot<NDDorvalinDashboardInfo>>()
    val selreRoLiveData = MutableLiveData<OneShot<NDEVChargerDisChargerDashboardInfo>>()
    val evMonoChargerLiveData = MutableLiveData<OneShot<NDEVMonoChargerDashboardInfo>>()
    val stgBatteryLiveData = MutableLiveData<OneShot<NDStgBatteryDashboardInfo>>()
    val floorHeaterLiveData = MutableLiveData<OneShot<NDFloorHeaterDashboardInfo>>()

    /** Gateway rows are served by the same DAO as the accessories. */
    val gatewayDao: DeviceDao
        get() = dbDao

    val deviceDao: DeviceDao
        get() = dbDao

    /**
     * The accessory of [accessoryUuid] under [hostUuid] from Room, refreshed from the cloud first
     * when [shouldFetch] is set.
     */
    fun getCamLatestVideo(
        hostUuid: String,
        accessoryUuid: String,
        shouldFetch: Boolean
    ): LiveData<Resource<AccessoryInfo>> =
        AccessoryDataSource(this, hostUuid, shouldFetch, accessoryUuid).getResult()

    suspend fun getGateway(uuid: String): NDDalretiaResponse<NDGateway> = deviceService.getGateway(uuid)

    /** The stored gateways, the list the setup check and the gateway scan read. */
    suspend fun getGatewayList(): List<CachedGateway> = dbDao.getAll()

    /** The pid of every cached gateway that has one. */
    suspend fun getGatewayPidList(): List<String> = dbDao.getAllGateways().mapNotNull { it.pid }

    fun updateAccessorySetting(
        deviceId: String,
        config: NDAccessoryUpdateConfig<*>
    ): LiveData<OneShot<Resource<Any?>>> = liveData {
        updateAccessorySettingBlock(this@HemsDeviceRepository, deviceId, config)
    }

    fun updateGeneralSetting(
        deviceId: String,
        config: NDAccessoryUpdateConfig<*>
    ): LiveData<OneShot<Resource<Any?>>> = updateAccessorySetting(deviceId, config)

    fun updateGateway(
        deviceId: String,
        config: NDGatewayUpdateConfig
    ): LiveData<OneShot<Resource<Any?>>> = liveData {
        updateGatewayBlock(this@HemsDeviceRepository, deviceId, config)
    }

    fun updateGateWay(
        deviceId: String,
        config: NDGatewayUpdateConfig
    ): LiveData<OneShot<Resource<Any?>>> = updateGateway(deviceId, config)

    /** Sends Wi-Fi credentials to the gateway through the cloud; an open network has an empty password. */
    fun connectWifi(
        deviceId: String,
        ssid: String?,
        password: String
    ): LiveData<OneShot<Resource<Any?>>> =
        updateGateway(deviceId, NDGatewayUpdateConfig(wifiSsid = ssid, wifiPassword = password))

    fun associateAccessory(
        config: NDAccessoryAssociationConfig
    ): LiveData<OneShot<Resource<NDDeviceAssociationResult>>> = liveData {
        associateAccessory(this@HemsDeviceRepository, config)
    }

    fun associateTaipowerMeter(
        config: NDTaipowerMeterAssociationConfig
    ): LiveData<OneShot<Resource<NDDeviceAssociationResult>>> = liveData {
        associateTaipowerMeter(this@HemsDeviceRepository, config)
    }

    /** Sends the gateway's network interfaces in priority order (updateNetworkPriorityBlock). */
    fun updateNetworkPriority(
        deviceId: String,
        networkPriorities: List<NDGatewayNetworkPriority>
    ): LiveData<OneShot<Resource<Any?>>> = liveData {
        updateNetworkPriorityBlock(this@HemsDeviceRepository, ArrayList(networkPriorities), deviceId)
    }

    fun associateEcnDevices(
        config: NDEcnDevicesAssociationConfigV2
    ): LiveData<OneShot<Resource<NDDeviceAssociationResultV2>>> = liveData {
        associateEcnDevices(this@HemsDeviceRepository, config)
    }

    /** Unlinks the gateway in the cloud, then drops it and its accessories from Room. */
    fun disassociateGateway(gatewayId: String): LiveData<OneShot<Resource<Unit>>> = liveData {
        disassociateGatewayFlow(this, this@HemsDeviceRepository, gatewayId)
    }

    fun disassociateDevice(accessoryId: String): LiveData<OneShot<Resource<Unit>>> = liveData {
        disassociateAccessoryFlow(this, this@HemsDeviceRepository, accessoryId)
    }

    /** Unlinks a device whose setup was given up; runs without a screen to observe the result. */
    fun clearDevice(deviceId: String) {
        disassociateDevice(deviceId).observeForever { }
    }

    /** Turns the gateway's AP mode on or off with the given password: -1 while loading, 0 on success. */
    fun setApMode(gatewayId: String, apModePassword: String, enable: Boolean): LiveData<OneShot<Resource<Int>>> = liveData {
        enableApModeFlow(this, enable, apModePassword, this@HemsDeviceRepository, gatewayId)
    }

    /**
     * Associates the scanned gateway [deviceUuid] under [deviceName]: one OneShot per step,
     * LOADING, then SUCCESS with the association result or ERROR. [hostUuid] is not sent.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAssociateDevices(deviceUuid: String? = null, hostUuid: String? = null, deviceName: String): LiveData<Any> =
        liveData<OneShot<Resource<Any?>>> {
            associateGateway(this@HemsDeviceRepository, uuid = deviceUuid, name = deviceName)
        } as LiveData<Any>

    /** Sets which network the gateway prefers: LOADING, then SUCCESS or ERROR with the code. */
    fun updateNetworkPriority(gatewayId: String, priority: NDGateway.NetworkPriority): LiveData<OneShot<Resource<Any>>> = liveData {
        setGatewayNetworkPriority(this@HemsDeviceRepository, gatewayId, priority)
    }

    /**
     * The get*Async fetches start one job per cached accessory (per gateway for the gateway info),
     * hand each Deferred to [onStarted] and return once all of them are done.
     */
    suspend fun getDashboardInfoAsync(onStarted: (Deferred<Any?>) -> Unit = {}) = coroutineScope {
        dbDao.getCachedGateways().forEach { cached ->
            cached.devices.forEach { onStarted(dashboardInfoDeferred(this@HemsDeviceRepository, it)) }
        }
    }

    suspend fun getDeviceAttrsAsync(onStarted: (Deferred<Any?>) -> Unit = {}) = coroutineScope {
        dbDao.getCachedGateways().forEach { cached ->
            cached.devices.forEach { onStarted(deviceAttrsDeferred(this@HemsDeviceRepository, it)) }
        }
    }

    suspend fun getGatewayInfoAsync(onStarted: (Deferred<Any?>) -> Unit = {}) = coroutineScope {
        dbDao.getCachedGateways().forEach { cached ->
            onStarted(gatewayInfoDeferred(this@HemsDeviceRepository, cached.gateway))
        }
    }

    /** Replaces the cached gateways and accessories with the cloud's list; a failure keeps the cache. */
    suspend fun syncGateways() {
        val response = deviceService.getGateways()
        if (response.isSuccessful) {
            response.body?.let { upsertGateways(it) }
        }
    }

    suspend fun upsertGateways(gateways: NDGateways) {
        dbDao.upsertGateways(gateways)
    }

    /** Starts [syncGatewaySetting] for the gateway on the IO dispatcher; the caller does not wait for it. */
    fun refreshGateway(uuid: String) {
        UseCaseExecutor.launch(Dispatchers.IO) { syncGatewaySetting(uuid) }
    }

    /** Rewrites the cached settings of one gateway from the cloud. */
    suspend fun syncGatewaySetting(uuid: String) {
        val response = deviceService.getGateway(uuid)
        if (response.isSuccessful) {
            val item = response.body ?: return
            dbDao.updateGateway(
                item.uuid,
                item.name,
                item.onlineStatus,
                item.pid,
                item.cellular ?: item.wifiSsid,
                item.firmwareVersion,
                item.isApModeEnabled,
                item.apModePassword,
                item.postalCode,
                item.latitude,
                item.longitude,
                item.locationKey,
                item.city,
                item.weather,
                item.networkPriority,
                item.networkPriorities,
                item.isApModeModifying,
                item.isWifiModifying,
                item.usbEth ?: emptyList<Any>(),
                item.ethernet
            )
        }
    }

    /** Rewrites one cached accessory from the cloud. */
    suspend fun syncAccessorySetting(hostUuid: String, deviceId: String) {
        val response = deviceService.getAccessory(deviceId)
        if (response.isSuccessful) {
            response.body?.let { upsertAccessory(hostUuid, it) }
        }
    }

    /**
     * Like [DeviceDao.upsertGateways] for one accessory: a cached row keeps its latest info and its
     * first fetch time.
     */
    suspend fun upsertAccessory(hostUuid: String, accessory: NDAccessory<*>) {
        val currentSeconds = System.currentTimeMillis() / 1000
        val fetched = accessory.toAccessoryInfo(hostUuid, currentSeconds)
        val old = dbDao.getAccessoryInfo(hostUuid, accessory.uuid)
        dbDao.insertAccessory(
            if (old == null) fetched
            else AccessoryInfo(
                hostUuid = hostUuid,
                uuid = fetched.uuid,
                name = fetched.name,
                model = fetched.model,
                onlineStatus = fetched.onlineStatus,
                attribute = fetched.attribute,
                latestInfo = old.latestInfo,
                fetchTime = old.fetchTime ?: currentSeconds,
            )
        )
    }

    suspend fun removeGateway(uuid: String) {
        dbDao.removeGateway(uuid)
    }

    /** Caches the camera's video list from the cloud. */
    suspend fun updateCamLatestVideoInfo(accessory: AccessoryInfo) {
        val response = deviceService.getVideos(accessory.uuid)
        if (response.isSuccessful) {
            videoDao.updateVideos(accessory.hostUuid, accessory.uuid, response.body?.videos ?: emptyList())
        }
    }

    /**
     * Refreshes every cached gateway's settings and every accessory's attributes and dashboard
     * together, and returns when all of them are done.
     */
    suspend fun fetchDashboardDetails() = coroutineScope {
        val jobs = mutableListOf<Deferred<Any?>>()
        dbDao.getCachedGateways().forEach { cached ->
            jobs.add(gatewayInfoDeferred(this@HemsDeviceRepository, cached.gateway))
            cached.devices.forEach { accessory ->
                jobs.add(deviceAttrsDeferred(this@HemsDeviceRepository, accessory))
                jobs.add(dashboardInfoDeferred(this@HemsDeviceRepository, accessory))
            }
        }
        jobs.awaitAll()
    }
}
