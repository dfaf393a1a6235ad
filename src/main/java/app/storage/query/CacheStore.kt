package app.storage.query

import io.mirilin.dalretia.storage.cache.data.MyServiceEntity
import io.mirilin.dalretia.storage.cache.data.ServiceEntity

/**
 * The services the user subscribed to (my_service), and the exclusive services cached beside the
 * store's list.
 */
abstract class CacheStore {
    abstract suspend fun clearMyServices()

    abstract suspend fun cacheMyService(services: List<MyServiceEntity>)

    /** Runs [block] as one transaction, so readers see its writes together or not at all. */
    abstract suspend fun <R> withTransaction(block: suspend () -> R): R

    abstract suspend fun addAll(services: List<ServiceEntity>)

    abstract suspend fun clear()
}
