package app.storage.query

import androidx.lifecycle.LiveData
import io.mirilin.dalretia.storage.cache.data.ServiceEntity

/**
 * The store's service list cached in the service table.
 */
abstract class MyServiceDao {
    abstract val insertAdapter: ServiceInsertAdapter

    abstract fun getServices(): LiveData<List<ServiceEntity>>

    abstract suspend fun insertServices(services: List<ServiceEntity>)

    abstract suspend fun clear()
}
