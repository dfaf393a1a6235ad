package io.mirilin.dalretia.data.services

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.storage.query.MyServiceDao
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.store.StoreService
import items.toServiceEntity

/**
 * A class to ensure all paging state invalidated and recreated, such as for initial data loading
 * and adding new data to current paging state
 */
@OptIn(ExperimentalPagingApi::class)
class ServiceRemoteMediator(
    private val serviceDao: MyServiceDao,
    private val serviceStoreService: StoreService
    ) : RemoteMediator<Int, Any>() {

    /**
     * Get entities from network for a given loadType and state, or else return noted errors
     */
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Any>
    ): MediatorResult {

        // Every load type, including prepend and append, refetches the whole list, since the
        // paging state and key are never read.
        val serviceResponse = serviceStoreService.getServiceList()
        serviceResponse.let { response->
            when {
                // A successful response with a null body inserts nothing but still reports success
                // below.
                response.isSuccessful -> response.body?.let { serviceEntities ->
                    serviceDao.insertServices(serviceEntities.services.map { it.toServiceEntity() })
                }
                else -> return MediatorResult.Error(response.ensureNDError().exception)
            }
        }
        // The service list endpoint takes no page key, so one fetch is the whole list and paging
        // always ends here.
        return MediatorResult.Success(endOfPaginationReached = true)
    }

}
