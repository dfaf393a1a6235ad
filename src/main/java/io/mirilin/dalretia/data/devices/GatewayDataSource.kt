/*
 * Binds a single gateway, keyed by its uuid, to NetworkBoundResource. The gateway row is read from
 * the DAO, fetched through getGatewayCall when the constructor flag allows, and written back field
 * by field with updateGateway.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

class GatewayDataSource(
    private val repository: HemsDeviceRepository,
    private val uuid: String,
    private val fetchable: Boolean
) : NetworkBoundResource<GatewayInfo, NDGateway>() {

    override fun createCall(): LiveData<Any> = liveData {
        getGatewayCall(repository, uuid)
    }

    override fun loadFromDb(): LiveData<GatewayInfo> {
        return repository.dbDao.loadGateway(uuid)
    }

    /**
     * Fields are passed to updateGateway by position, so their order must match that method's
     * parameter list. The cellular value goes in the network slot when it is not null, otherwise
     * the Wi-Fi SSID does. A null usbEth is stored as an empty list.
     */
    override suspend fun saveCallResult(item: NDGateway) {
        repository.dbDao.updateGateway(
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

    /**
     * The cached gateway is not inspected; only the fetchable flag decides whether a fetch
     * happens.
     */
    override fun shouldFetch(data: GatewayInfo?): Boolean {
        return fetchable
    }
}
