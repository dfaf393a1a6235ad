/*
 * Binds the full gateway list to NetworkBoundResource. It reads every cached gateway from the DAO,
 * loads the list from the network through loadGatewayList, and upserts the result through the
 * repository.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways

class GatewayListDataSource(
    private val repository: HemsDeviceRepository
) : NetworkBoundResource<List<*>, NDGateways>() {

    override fun createCall(): LiveData<Any> = liveData {
        loadGatewayList(repository)
    }

    override fun loadFromDb(): LiveData<List<*>> {
        return repository.dbDao.loadGateways()
    }

    override suspend fun saveCallResult(item: NDGateways) {
        repository.upsertGateways(item)
    }

    /**
     * Always true, so each load asks for a network refresh whatever the cache holds.
     */
    override fun shouldFetch(data: List<*>?): Boolean {
        return true
    }
}
