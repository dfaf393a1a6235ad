/*
 * Supplies the latest services list as a network-bound resource. Cached rows are read as LiveData
 * from the repository's service DAO, and the list is fetched from the store service. Each fetched
 * NDServiceList is mapped into ServiceEntity rows and inserted through that same DAO.
 */
package io.mirilin.dalretia.data.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceList
import items.toServiceEntity
import app.customtabs.Resource

/**
 * Services list data to be saved local, network based resource provider
 */
internal class LatestServicesResource(private val repository: ServiceStoreRepository) : NetworkBoundResource<List<ServiceEntity>, NDServiceList>() {

    override fun loadFromDb(): LiveData<List<ServiceEntity>> {
        return repository.serviceDao.getServices()
    }

    override suspend fun saveCallResult(item: NDServiceList) {
        with(repository.serviceDao) {
            insertServices(item.services.map { it.toServiceEntity() })
        }
    }

    /**
     * Returns true whatever the cache holds, so a fetch is requested even when rows are already
     * stored.
     */
    override fun shouldFetch(data: List<ServiceEntity>?): Boolean = true
    override fun createCall(): LiveData<Resource<NDServiceList>> = liveData {
        val response = repository.storeService.getServiceList()
        // A failed response emits an error carrying ensureNDError's exception and no data.
        if (response.isSuccessful) {
            emit(Resource.success(response.body))
        } else {
            emit(Resource.error(response.ensureNDError().exception, null))
        }
    }
}
