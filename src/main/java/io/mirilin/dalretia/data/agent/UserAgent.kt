/*
 * Holds the signed-in account and keeps the device SDK in step with it. A present account
 * reconnects NDDalretia with this object as its status listener, and a null account hangs it up.
 * It also acts as the SDK's user: it hands out the stored token and runs refreshTask when the
 * account is missing or its token is invalid. Logout paths wipe the cache database, account and
 * device tables, camera caches, key cache and app settings. Device status callbacks are passed to
 * DeviceRepository or the cache database, and battery dashboard updates are merged field by field
 * into the stored value.
 */
package io.mirilin.dalretia.data.agent

import app.analytics.Analytics
import app.cache.db.deleteAll
import android.util.Log
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import io.mirilin.dalretia.data.devices.DeviceRepository
import io.mirilin.dalretia.network.KeyStoreRepository
import io.mirilin.dalretia.network.camera.CamImageLoader
import io.mirilin.dalretia.network.camera.CamVideoLoader
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.GatewayNetworkStatus
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaDeviceStatusListener
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayRssi
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.socket.model.stamode.StaModeData
import io.mirilin.product.dalretia.user.NDDalretiaUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import util.valueOrDefault
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR

/**
 * A single instance that delegates CoroutineScope to MainScope, so its coroutines run on the main
 * dispatcher; the same scope is exposed to the SDK as scope.
 */
internal object UserAgent: CoroutineScope by MainScope(), NDDalretiaUser,
    NDDalretiaDeviceStatusListener

{
    // Lets only one caller at a time check the token and refresh it.
    private val lock = ReentrantLock()
    @JvmField
    var accountInfo: AccountInfo? = null
    // Created on first use, so no repository is built until a device callback needs it.
    private val deviceManager by lazy { DeviceRepository() }

    class TokenExpiredException : Exception()

    // Subscribes to account changes for the life of the process, then reads the stored account
    // synchronously so that accountInfo is already set when init returns.
    internal fun init() {
        DalretiaDatabase.getInstance().accountDao().observeAccount()
            .observeForever { setAccountInfo(it) }

        runBlocking {
            setAccountInfo(DalretiaDatabase.getInstance().accountDao().getAccount())
        }
    }

    // Wipes all local state tied to the account. isLogout only chooses between deleteAccount and
    // clearAccount on the account DAO; every other step runs in both cases.
    suspend fun cleanAllData(accountInfo: AccountInfo, isLogout: Boolean) {
        CachedDatabase.requireDatabase().reset()
        if(isLogout) {
            DalretiaDatabase.getInstance().accountDao().deleteAccount(accountInfo.id)
        }else{
            DalretiaDatabase.getInstance().accountDao().clearAccount(accountInfo.id)
        }
        DalretiaDatabase.getInstance().deviceDao().deleteAllGateways()
        DalretiaDatabase.getInstance().deviceDao().deleteAllAccessories()
        DalretiaDatabase.getInstance().eventDao().deleteAll()
        DalretiaDatabase.getInstance().recordDao().deleteAll()
        CamImageLoader.bitmapCache.evictAll()
        CamVideoLoader.tempFile?.also{ it.delete() }
        KeyStoreRepository.keyCache.clear()
        AppSettingRepository.getInstance(NDDalretia.getInstance().handler.appSettingService).clear()

    }

    // Unsubscribes from notifications, then clears local data if the server call succeeded or
    // isForceLogout is set, and returns the server response either way. Without an account it
    // returns an EXCEPTION_ERROR response. With an invalid refresh token it clears local data
    // without calling the server and returns a 401 response.
    suspend fun logout(isForceLogout: Boolean): NDDalretiaResponse<Unit> {
        try {
            // A missing account is raised as IllegalArgumentException so it reaches the first
            // catch below.
            val accountInfo = accountInfo ?: throw IllegalArgumentException()

            if (!accountInfo.refreshTokenValid) {
                throw TokenExpiredException()
            }

            val response = NDDalretia.getInstance().handler.notificationService.unsubscribe()

            if(response.isSuccessful || isForceLogout) {
                // logout success or force logout
                cleanAllData(accountInfo, isLogout = false)
            }
            return response
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Log.e("UserAgent", "logout: accountInfo is null")
            return NDDalretiaResponse(NDError(EXCEPTION_ERROR, "accountInfo is null"))
        } catch (e: TokenExpiredException) {
            Log.e("UserAgent", "logout: token expired")
            // The field is read again because the local val is not visible in this catch, and
            // nothing is cleared if the account is null by now.
            this.accountInfo?.also {
                cleanAllData(it, isLogout = false)
            }
            return NDDalretiaResponse(NDError(401, "accountInfo is null"))
        }
    }

    // Clears local data and deletes the account row without calling the server. Without an account
    // it only prints the stack trace.
    suspend fun logoutWithoutUnsubscribe() {
        try {
            val accountInfo = requireNotNull(accountInfo)
            cleanAllData(accountInfo, isLogout = true)
        }catch (e:IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    // Every account change goes through here. A null account detaches this listener and hangs up
    // the SDK connection, and a present one registers this object and reconnects. Analytics then
    // get the user id and load remote config.
    fun setAccountInfo(accountInfo: AccountInfo?){
        this.accountInfo = accountInfo

        if(accountInfo == null){
            // logout
            NDDalretia.getInstance().deviceStatusListener = null
            NDDalretia.getInstance().hangup()
        }else{
            NDDalretia.getInstance().deviceStatusListener = this
            NDDalretia.getInstance().reconnect()
        }

        this.accountInfo?.also {
            Analytics.setUserId(it.id)
            Analytics.initRemoteConfig()
            Analytics.fetchRemoteConfig()
        }
    }

    override val scope: CoroutineScope
        get() = this

    // Ignores the oauthToken argument and returns the stored token. While holding the lock, a
    // missing account or an invalid token blocks the calling thread until refreshTask finishes on
    // the main dispatcher. The token getter is read only after that, so it reflects any account
    // set in the meantime, or an empty string if there is none.
    override suspend fun exchangeToken(
        oauthToken: String
    ): String {
        lock.withLock {
            val accountInfo = accountInfo
            // refresh only when there is no account or its token is no longer valid
            if (accountInfo == null || !accountInfo.tokenValid) {
                runBlocking(Dispatchers.Main) {
                    refreshTask()
                }
            }
        }
        return token
    }

    override val appUUID: String
        get() = accountInfo?.uuid ?: ""

    override val token: String
        get() = accountInfo?.oauthToken ?: ""

    // Ignores its argument and reports the current account's tokenValid flag, or false without an
    // account.
    override fun isTokenValid(token: String): Boolean {
        return accountInfo?.tokenValid ?: false
    }

    /// Device status listeners
    override suspend fun onAccessoryInfoUpdated(
        accessory: NDAccessory<*>
    ) {
        // Updates for accessories not already stored are dropped, and the stored row supplies the
        // host uuid.
        val device = deviceManager.deviceDao
            .findAccessoryInfo(accessory.uuid) ?: return

        deviceManager.updateAccessory(
                mainUuid = device.hostUuid,
                ndAccessory = accessory
            )
    }

    override suspend fun onAccessoryOnlineStatusUpdated(
        accessoryUuid: String,
        isOnline: Boolean,
        errorCode: Int?
    ) {
        deviceManager.updateAccessoryOnlineStatus(accessoryUuid, isOnline, errorCode)

    }

    override suspend fun onDashboardInfoUpdated(
        dashboardInfo: NDSelveVioInfo<*>
    ) {
        // Unknown accessories are dropped; the stored row gives the model, the host and the
        // previous dashboard.
        val device = deviceManager.deviceDao
            .findAccessoryInfo(dashboardInfo.uuid) ?: return

         // Only the KP_GWBP_A battery model merges partial updates with the stored dashboard;
         // other models pass the new dashboard straight to DeviceRepository.
         when (device.model) {
            // Because of the safe cast, a dashboard of any other class for this model is ignored
            // and nothing is saved.
            NDDeviceModel.STG_BATTERY_KP_GWBP_A -> {
                 (dashboardInfo as? NDKpGwbpADashboardInfo)?.let { newDashboardInfo ->
                    val mergedDashboardInfo = device.getLatestDashboardInfo<NDKpGwbpADashboardInfo>()
                        ?.let { oldDashboardInfo ->

                            val info = when {
                                oldDashboardInfo.info == null -> {
                                    // replace all info
                                    newDashboardInfo.info
                                }
                                newDashboardInfo.info == null -> {
                                    // use old info
                                    oldDashboardInfo.info
                                }
                                else -> {
                                    // The branches above handled every null case, so both reads
                                    // are non-null here.
                                    val oldInfo = oldDashboardInfo.info!!
                                    val newInfo = newDashboardInfo.info!!

                                    // Each field takes the new value unless it is null, and then
                                    // the old one. For example, an old storedElectricityPercent of
                                    // 80 and a new one of 75 give 75, while a null new status
                                    // keeps the old status.
                                    NDKpGwbpADashboardInfo.Info(
                                        userOperationMode = newInfo.userOperationMode ?: oldInfo.userOperationMode,
                                        storedElectricity = newInfo.storedElectricity ?: oldInfo.storedElectricity,
                                        storedElectricityPercent = newInfo.storedElectricityPercent ?: oldInfo.storedElectricityPercent,
                                        instantChargingOrDischargingElectricity = newInfo.instantChargingOrDischargingElectricity
                                            ?: oldInfo.instantChargingOrDischargingElectricity,
                                        workingOperationStatus = newInfo.workingOperationStatus
                                            ?: oldInfo.workingOperationStatus,
                                        normalUsageDiff = newInfo.normalUsageDiff ?: oldInfo.normalUsageDiff,
                                        reverseUsageDiff = newInfo.reverseUsageDiff ?: oldInfo.reverseUsageDiff,
                                        instanceElectricity = newInfo.instanceElectricity ?: oldInfo.instanceElectricity,
                                        isSetting = newInfo.isSetting ?: oldInfo.isSetting,
                                        status = newInfo.status ?: oldInfo.status,
                                        generatedAt = newInfo.generatedAt ?: oldInfo.generatedAt
                                    )
                                }
                            }


                            // An empty uuid or name in the update keeps the stored one, while
                            // onlineStatus always comes from the update.
                            NDKpGwbpADashboardInfo(
                                uuid = newDashboardInfo.uuid.takeIf { it.isNotEmpty() } ?: oldDashboardInfo.uuid,
                                name = newDashboardInfo.name.takeIf { it.isNotEmpty() } ?: oldDashboardInfo.name,
                                onlineStatus = newDashboardInfo.onlineStatus,
                                info = info
                            )
                        } ?: newDashboardInfo


                      // With no stored dashboard the merge is skipped and the update is saved as
                      // it is. The result is stored as Moshi JSON under the host and accessory
                      // uuids.
                      deviceManager.deviceDao.updateDashboardInfo(
                         device.hostUuid,
                         device.uuid,
                         DalretiaMoshiProvider.moshi.adapter(NDKpGwbpADashboardInfo::class.java)
                             .toJson(mergedDashboardInfo)
                      )
                 }
            }
            else -> {
                 // Uses the update's own uuid, which was matched to the stored row in the lookup
                 // above.
                 deviceManager.updateDashboardInfo(
                    mainUuid = device.hostUuid,
                    deviceUuid = dashboardInfo.uuid,
                    dashboardInfo = dashboardInfo
                 )
            }
        }
    }

    override suspend fun onRawMessageUpdated(message: String) {
    }

    override suspend fun onNewVideoRecorded(uuid: String) {
        deviceManager.handleNewVideoRecorded(uuid)
    }

    override suspend fun onGatewayInfoUpdated(gateway: NDGateway) {
        deviceManager.updateGateway(
            ndGateway = gateway
        )
    }

    override suspend fun onGatewayOnlineStatusUpdated(
        gatewayUuid: String,
        isOnline: Boolean
    ) {
        // The boolean maps to ONLINE or DISCONNECT; no other status is set here.
        deviceManager.updateGatewayOnlineStatus(
            uuid = gatewayUuid,
            onlineStatus = if(isOnline) NDDevice.OnlineStatus.ONLINE else NDDevice.OnlineStatus.DISCONNECT
        )
    }

    override suspend fun onGatewayListUpdated(
        gateways: NDGateways
    ) {
        deviceManager.updateGateways(
            ndGateways = gateways
        )
    }

    override suspend fun onGatewayLteStatusUpdated(
        uuid: String,
        signal: Int?
    ) {
        deviceManager.updateGatewayLteStatus(uuid = uuid, signal = signal)
    }

    override suspend fun onGatewayOTAStatusUpdated(
        uuid: String,
        status: Int
    ) {
        deviceManager.updateGatewayOtaStatus(uuid = uuid, otaStatus = status)
    }

    override suspend fun onGatewayRssiUpdated(
        ndGatewayRssi: GatewayRssi
    ) {
        // Int.MIN_VALUE is passed to valueOrDefault as the fallback for the reported rssi.
        deviceManager.updateGatewayRssi (
            uuid = ndGatewayRssi.uuid,
            rssi = valueOrDefault(Int.MIN_VALUE, ndGatewayRssi.rssi),
            activeNetwork = ndGatewayRssi.activeNetwork
        )
    }

    override suspend fun onGatewayNetworkSettingStatusUpdated(
        uuid: String,
        p2pSettingResult: Int?,
        staSettingResult: Int?
    ) {
        // Network setting results go to the cache database's video DAO rather than to
        // DeviceRepository, and either result may be null.
        CachedDatabase.requireDatabase().getVideoDao()
            .insert(
                GatewayNetworkStatus(
                    uuid = uuid,
                    p2pSettingResult = p2pSettingResult,
                    staSettingResult = staSettingResult
                )
            )
    }

    override suspend fun onGatewayStaModeStatusUpdated(
        uuid: String,
        data: StaModeData
    ) {
        deviceManager.updateGatewayStaModeStatus(uuid = uuid, data = data)
    }

    override suspend fun onGatewayUsbEthernetUpdate(
        uuid: String,
        data: List<Usb2Ethernet>
    ) {
        deviceManager.updateGatewayUsbEthernet(uuid = uuid, data = data)
    }

}
