/*
 * Binds the accessory rows cached under one host uuid to NetworkBoundResource. A network load
 * would go through loadAccessoryList, with the result upserted as gateways.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways

class HostGatewayListDataSource(
    private val repository: HemsDeviceRepository,
    private val hostUuid: String
) : NetworkBoundResource<List<*>, NDGateways>() {

    override fun createCall(): LiveData<Any> = liveData {
        loadAccessoryList(repository)
    }

    override fun loadFromDb(): LiveData<List<*>> {
        return repository.dbDao.loadAccessories(hostUuid)
    }

    override suspend fun saveCallResult(item: NDGateways) {
        repository.upsertGateways(item)
    }

    /**
     * Always false, so the accessory rows come from the database and no network call is requested.
     */
    override fun shouldFetch(data: List<*>?): Boolean {
        return false
    }
}
