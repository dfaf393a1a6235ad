package app.storage.query

import androidx.lifecycle.LiveData
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * The store's service list cached in the service table.
 */
abstract class MyServiceDao {
    abstract val insertAdapter: ServiceInsertAdapter

    /** The stored status text back to its state; the text is the constant's name. */
    fun toEnabledState(status: String): NDServiceV2.EnabledState = NDServiceV2.EnabledState.valueOf(status)

    abstract fun getServices(): LiveData<List<ServiceEntity>>

    abstract suspend fun insertServices(services: List<ServiceEntity>)

    abstract suspend fun clear()
}
