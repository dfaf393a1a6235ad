package io.mirilin.dalretia.data.services

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.cache.data.MyServiceEntity
import io.mirilin.product.dalretia.services.store.StoreService
import app.storage.query.CacheStore

/**
 * Paging mediator for the subscribed-service list; every load type refetches the whole list, so
 * the key type and paging state go unused.
 */
@OptIn(ExperimentalPagingApi::class)
internal class MyServiceRemoteMediator(
    private val myServiceDao: CacheStore,
    private val serviceStoreService: StoreService,
) : RemoteMediator<Int, MyServiceEntity>() {
    override suspend fun load(loadType: LoadType, state: PagingState<Int, MyServiceEntity>): MediatorResult {
        // load my subscribed services
        val response = serviceStoreService.getMyServiceList()
        // return no mor data and error if service list api is failed
        if (!response.isSuccessful) {
            // On API failure the existing cache is left untouched, so the pager keeps showing the
            // previous services.
            return MediatorResult.Error(response.ensureNDError().exception)
        }

        // The clear and the cache share one transaction: a list that reads the table between them
        // would show no services, and could miss the cache's change that follows.
        myServiceDao.withTransaction {
            // drop the cached services before caching the latest ones
            myServiceDao.clearMyServices()

            // A null body or null service list caches nothing, leaving the table empty after the
            // clear.
            val data = response.body?.services?.map {
                MyServiceEntity(
                    it.uuid,
                    it.name,
                    it.icon,
                    it.summary,
                    it.status,
                    it.activatePageUrl,
                    it.activateDescription,
                    it.isRedirected,
                    it.permissions,
                )
            }

            // Success(true) marks the end of pagination, since the single call returns the full list.
            if (data != null) {
                // cache my services into db
                myServiceDao.cacheMyService(data)
            }
        }

        // return no mor data
        return MediatorResult.Success(true)
    }

}
