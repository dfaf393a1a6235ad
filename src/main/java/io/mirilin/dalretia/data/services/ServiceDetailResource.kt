/*
 * Supplies one service's detail, keyed by uuid, as a network-bound resource. The cached row is
 * read from the repository's detail DAO, and the detail for the same uuid is fetched from the
 * store service. The response is copied into a ServiceDetailEntity and stored through
 * addServiceDetail. A fetch happens only when forced or when nothing is cached.
 */
package io.mirilin.dalretia.data.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceDetail
import app.customtabs.Resource

/**
 * Service detail data to be saved local, network based resource provider
 */
internal class ServiceDetailResource(
    private val repository:
    ServiceStoreRepository,
    private val forceRefresh: Boolean,
    private val uuid: String
) : NetworkBoundResource<ServiceDetailEntity, NDServiceDetail>() {

    override fun loadFromDb(): LiveData<ServiceDetailEntity> {
        return repository.detailDao.getDetailedServiceById(uuid)
    }

    override suspend fun saveCallResult(item: NDServiceDetail) {
        with(repository.detailDao) {
            // The arguments are positional, so their order must match ServiceDetailEntity's
            // constructor; swapping two fields of the same type would still compile.
            val serviceDetailEntity = ServiceDetailEntity(
                item.uuid,
                item.name,
                item.icon,
                item.description,
                item.status,
                item.activatePageUrl,
                item.activateDescription,
                item.isRedirected,
                item.thumbnails,
                item.images,
                item.permissions,
                item.info,
                item.category,
                item.language,
                item.privacy,
                item.faq
            )
            addServiceDetail(serviceDetailEntity)
        }
    }

    /**
     * For example, forceRefresh false with a stored row returns false, while forceRefresh false
     * with a null row returns true.
     */
    override fun shouldFetch(data: ServiceDetailEntity?): Boolean =
        forceRefresh || data == null

    override fun createCall(): LiveData<Resource<NDServiceDetail>> = liveData {
        val response = repository.storeService.getServiceDetail(uuid)
        // A failed response emits an error carrying ensureNDError's exception and no data.
        if (response.isSuccessful) {
            emit(Resource.success(response.body))
        } else {
            emit(Resource.error(response.ensureNDError().exception, null))
        }
    }
}
