/*
 * Caches gateways, and the accessories hosted under them, in a Room database. Its abstract members
 * are implemented by DeviceDao_Impl. Suspend members read or write rows once, and the load members
 * return LiveData that re-query when the tables they watch change. The open members are built from
 * the abstract ones: findAccessoryInfo scans getCachedGateways, removeGateway deletes a gateway's
 * accessories and then the gateway, and upsertGateways merges incoming NDGateways with stored rows
 * before insertGatewayWithAccessories writes them. DeviceDao_Impl runs removeGateway and
 * upsertGateways each inside one transaction.
 */
package io.mirilin.dalretia.storage.db.dao

import androidx.room.Query
import androidx.lifecycle.LiveData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.toAccessoryInfo
import io.mirilin.dalretia.storage.db.data.toGatewayInfo
import io.mirilin.dalretia.storage.db.data.collection.CachedGateway
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode

abstract class DeviceDao {

    /**
     * Typed Any?, so callers must cast the result themselves; the implementation runs it as a
     * read-only query outside a transaction.
     */
    abstract suspend fun findByKey(key: String): Any?

    abstract suspend fun writeValues(first: String, second: String, third: String)

    /**
     * upsertGateways uses the result to tell an accessory already stored from a new one: when this
     * returns a row, that row's attribute, latestInfo and fetchTime are kept.
     */
    abstract suspend fun getAccessoryInfo(hostUuid: String, deviceUuid: String): AccessoryInfo?

    abstract suspend fun getGatewayInfo(uuid: String): GatewayInfo?

    abstract suspend fun getAllGateways(): List<GatewayInfo>

    /**
     * Despite the name, the implementation updates the accessory row that matches both hostUuid
     * and deviceUuid, writing deviceModelName into its name column and attrs into its attribute
     * column.
     */
    abstract suspend fun updateGatewayStatus(
        hostUuid: String,
        deviceUuid: String,
        deviceModelName: String,
        attrs: String
    )

    /**
     * The implementation writes the gateway first and then every accessory, both with INSERT OR
     * REPLACE, in one write transaction; a row with the same key is replaced rather than rejected.
     */
    abstract suspend fun insertGatewayWithAccessories(gateway: GatewayInfo, accessories: List<AccessoryInfo>)

    // Observed reads: the live data re-runs its query whenever the tables it names change.

    abstract fun loadGateway(uuid: String): LiveData<GatewayInfo>

    /** Every gateway row, as [GatewayInfo]. */
    abstract fun loadGateways(): LiveData<List<*>>

    abstract fun loadAccessory(hostUuid: String, uuid: String): LiveData<AccessoryInfo>

    /** The accessories of one gateway, each with its gateway, as CachedAccessory rows. */
    abstract fun loadAccessories(hostUuid: String): LiveData<List<*>>

    abstract suspend fun getCachedGateways(): List<CachedGateway>

    abstract suspend fun updateGateway(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        pid: String?,
        network: String?,
        firmwareVersion: String?,
        isApModeEnabled: Boolean?,
        apModePassword: String?,
        postalCode: String?,
        latitude: String?,
        longitude: String?,
        locationKey: String?,
        city: String?,
        weather: GatewayWeatherInfo?,
        networkPriority: NDGateway.NetworkPriority?,
        networkPriorities: List<*>?,
        isApModeModifying: Boolean,
        isWifiModifying: Boolean,
        usbEth: List<*>?,
        ethernet: Ethernet?
    )

    abstract suspend fun insertAccessory(accessory: AccessoryInfo)

    /**
     * Sets latest_info on the accessory matching both uuids; when no row matches, nothing changes
     * and no error is raised.
     */
    abstract suspend fun updateDashboardInfo(hostUuid: String, deviceUuid: String, dashboardInfo: String)

    abstract suspend fun updateGatewayApModeAndPassword(uuid: String, isApModeEnabled: Boolean, apModePassword: String)

    /**
     * The implementation writes otaStatus into ota_status of the one gateway row whose uuid
     * matches; accessory rows are not touched.
     */
    abstract suspend fun updateStatusOfDevicesBySerialNumbers(otaStatus: Int, uuid: String)

    abstract suspend fun updateGatewayOnlineStatus(uuid: String, onlineStatus: NDDevice.OnlineStatus)

    abstract suspend fun updateAccessoryOnlineStatus(uuid: String, onlineStatus: NDDevice.OnlineStatus)

    abstract suspend fun updateGatewayRssi(uuid: String, rssi: Int, activeNetwork: NDGateway.ActiveNetwork)

    abstract suspend fun updateGatewayUsbEth(uuid: String, usbEth: List<Usb2Ethernet>)

    abstract suspend fun updateGatewayWeatherInfo(weatherInfo: GatewayWeatherInfo?, uuid: String)

    abstract suspend fun updateGatewayName(uuid: String, name: String)

    /** Renames the accessory [uuid], such as a device under a Pellevio controller. */
    abstract suspend fun updateEcDeviceName(uuid: String, name: String)

    /** The accessory of [uuid] under whichever cached gateway holds it. */
    open suspend fun findAccessoryInfo(uuid: String): AccessoryInfo? =
        getCachedGateways().firstNotNullOfOrNull { cached -> cached.devices.firstOrNull { it.uuid == uuid } }

    /**
     * Delegates to getCachedGateways, so each call reads every gateway and every accessory afresh.
     */
    open suspend fun getAll(): List<CachedGateway> = getCachedGateways()

    abstract suspend fun deleteGateway(uuid: String)

    abstract suspend fun deleteAccessories(hostUuid: String)

    abstract suspend fun deleteAccessory(uuid: String)

    /**
     * The gateway row and its accessory rows go together, so no accessory is left without its
     * gateway.
     */
    open suspend fun removeGateway(uuid: String) {
        // Accessory rows keep their gateway's uuid in host_uuid, so the same value selects the
        // accessories here and the gateway on the next line.
        deleteAccessories(uuid)
        deleteGateway(uuid)
    }

    // =========================================================
    // Transaction: upserts gateways and their accessories
    // =========================================================

    open suspend fun upsertGateways(gateways: NDGateways) {
        // Taken once per call, so every row this call stamps with a new fetch time gets the same
        // value, in whole seconds.
        val currentSeconds = System.currentTimeMillis() / 1000

        // Each gateway is read, merged and written in turn; DeviceDao_Impl wraps the whole loop in
        // one transaction, so an exception part-way rolls back every gateway of the batch.
        gateways.gateways.forEach { gateway ->
            val existingGateway = getGatewayInfo(gateway.uuid)

            // Fields the incoming gateway reports (name, model, status, profile, network, SKU,
            // rssi, active network, OTA status) come from it, while locally set fields (pid,
            // firmware version, AP mode, location, weather, USB and wired ethernet, priority,
            // modifying flags) are kept from the stored row. Example: cellular null and wifiSsid
            // "Home" give network "Home"; a null otaStatus becomes FirmwareIsLatest; a stored
            // fetchTime of 1000 stays 1000, and only a null one takes currentSeconds.
            val mergedGateway = existingGateway?.let { old ->
                GatewayInfo(
                    uuid = gateway.uuid,
                    name = gateway.name,
                    model = gateway.model,
                    onlineStatus = gateway.onlineStatus,
                    profileId = gateway.profileId,
                    pid = old.pid,
                    network = gateway.cellular ?: gateway.wifiSsid,
                    firmwareVersion = old.firmwareVersion,
                    firmwareSku = gateway.firmwareSku,
                    isApModeEnabled = old.isApModeEnabled,
                    apModePassword = old.apModePassword,
                    postalCode = old.postalCode,
                    locationKey = old.locationKey,
                    city = old.city,
                    latitude = old.latitude,
                    longitude = old.longitude,
                    rssi = gateway.rssi,
                    activeNetwork = gateway.activeNetwork,
                    networkPriority = old.networkPriority,
                    isApModeModifying = old.isApModeModifying,
                    isWifiModifying = old.isWifiModifying,
                    otaStatus = gateway.otaStatus ?: StatusCode.FirmwareIsLatest,
                    weather = old.weather,
                    usbEth = old.usbEth,
                    ethernet = old.ethernet,
                    fetchTime = old.fetchTime ?: currentSeconds,
                )
            } ?: gateway.toGatewayInfo(currentSeconds)

            // A null device list becomes an empty list, so the gateway row is still written, with
            // no accessory inserts.
            val mergedAccessories = gateway.devices?.map { accessory ->
                val existingAcc = getAccessoryInfo(mergedGateway.uuid, accessory.uuid)

                // The reported name, model and online status replace the stored ones, but
                // attribute and latestInfo, which updateGatewayStatus and updateDashboardInfo set,
                // survive the merge.
                existingAcc?.let { old ->
                    AccessoryInfo(
                        hostUuid = mergedGateway.uuid,
                        uuid = accessory.uuid,
                        name = accessory.name,
                        model = accessory.model,
                        onlineStatus = accessory.onlineStatus,
                        attribute = old.attribute,
                        latestInfo = old.latestInfo,
                        fetchTime = old.fetchTime ?: currentSeconds,
                    )
                }
                    ?: accessory.toAccessoryInfo(gateway.uuid, currentSeconds)
            } ?: emptyList()

            // One call per gateway, so the gateway and its accessories share one write
            // transaction.
            insertGatewayWithAccessories(mergedGateway, mergedAccessories)
        }
    }

    /**
     * Clears only gateway rows; accessory rows stay until deleteAllAccessories is also called.
     */
    @Query("DELETE FROM gateway")
    abstract suspend fun deleteAllGateways()

    @Query("DELETE FROM accessory")
    abstract suspend fun deleteAllAccessories()
}
