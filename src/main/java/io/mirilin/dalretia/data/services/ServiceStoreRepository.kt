package io.mirilin.dalretia.data.services

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.storage.query.CacheStore
import app.storage.query.MyServiceDao
import app.storage.query.ServiceDetailDao
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.product.dalretia.services.store.StoreService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import items.toServiceEntity
import app.customtabs.Resource
import kotlin.coroutines.CoroutineContext

/**
 * Service store repository which provide all related services resource
 * @param serviceDao dao object for service collection
 * @param detailDao dao for service detail object
 * @param storeService retrofit service object for product store api
 */
class ServiceStoreRepository(
    val serviceDao: MyServiceDao,
    private val exclusiveDao: CacheStore,
    val detailDao: ServiceDetailDao,
    val storeService: StoreService
) : CoroutineScope {

    /**
     * Work launched by getExclusive runs in this scope, which is never cancelled, so it lives as
     * long as the singleton.
     */
    private val scope = MainScope()

    /** The my_service table's dao, the same one the exclusive services are written through. */
    val myServiceDao: CacheStore get() = exclusiveDao

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Service uuid private list if need to restrict
     */
    val exclusiveUuids = listOf(
        "f4d0d139-3f10-431b-b910-c57e0cd87038",
        "f2e55db3-13dd-4ce1-ab8d-ec98e600d2dd"
    )

    /**
     * One shared LiveData, so every getExclusive caller observes the same stream of states.
     */
    val exclusiveLiveData = MutableLiveData<Resource<List<ServiceEntity>>>()

    /**
     * @param serviceId service uuid to subscribe
     */
    fun subscribeService(serviceId: String) = liveData<Resource<Boolean>> {
        // Loading is emitted before the request so observers can show progress at once.
        emit(Resource.loading(null))

        try {
            storeService.subscribe(serviceId).let { response ->
                if (response.isSuccessful) {
                    emit(Resource.success(true))
                } else {
                    emit(Resource.error(response.ensureNDError().exception, null))
                }
            }

        } catch (e: Exception) {
            // Network exceptions are caught and emitted as an error state instead of cancelling
            // the liveData block.
            emit(Resource.error(e, null))
        }
    }

    /**
     * @param uuid service uuid to unsubscribe
     */
    fun unsubscribeService(uuid: String) = liveData<Resource<Boolean>> {
        emit(Resource.loading(null))

        try {
            storeService.unsubscribe(uuid).let { response ->
                if (response.isSuccessful) {
                    emit(Resource.success(true))
                } else {
                    emit(Resource.error(response.ensureNDError().exception, null))
                }
            }
        } catch (e: Exception) {
            emit(Resource.error(e, null))
        }
    }

    /**
     * @return exclusive service list either newly fetched or default list
     */
    fun getExclusive() = exclusiveLiveData.apply {
        // Each call starts a new fetch; calls in quick succession run in parallel and post results
        // in any order.
        launch(Dispatchers.IO) {
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            postValue(Resource.loading(null))
            try {
                storeService.getServicesByUuids(exclusiveUuids).let { response ->
                    if (response.isSuccessful) {
                        // A success with no body or no services yields an empty list, which is
                        // still cached and reported as success.
                        val services = response.body?.services?.map { it.toServiceEntity() } ?: emptyList()
                        exclusiveDao.addAll(services)
                        postValue(Resource.success(services))
                    } else {
                        postValue(Resource.error(response.ensureNDError().exception, null))
                    }
                }
            } catch (e: Throwable) {
                // Throwable rather than Exception, so errors of any kind become an error state.
                postValue(Resource.error(e as? Exception, null))
            }
        }
    }

    companion object {
        @Volatile
        private var instance: ServiceStoreRepository? = null

        /** The store's own services for the explore screen: the exclusive list, fetched anew. */
        fun storeServices(repository: ServiceStoreRepository) = repository.getExclusive()

        /**
         * Get singleton of [ServiceStoreRepository]
         * @param serviceDao dao object for service collection
         * @param detailDao dao for service detail object
         * @param storeService retrofit service object for product store api
         */
        fun getInstance(
            serviceDao: MyServiceDao,
            exclusiveDao: CacheStore,
            detailDao: ServiceDetailDao,
            storeService: StoreService
        ) = instance ?: synchronized(this) {
            // Checked again inside the lock so two threads racing past the first check still build
            // only one instance; later arguments are ignored once it exists.
            instance ?: ServiceStoreRepository(serviceDao, exclusiveDao, detailDao, storeService).also {
                instance = it
            }
        }
    }
}
