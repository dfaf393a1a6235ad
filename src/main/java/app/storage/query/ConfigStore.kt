package app.storage.query

import androidx.lifecycle.LiveData
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * The cached service details, one row per service uuid.
 */
abstract class ConfigStore {
    abstract val insertAdapter: ServiceDetailInsertAdapter

    /** The stored status text back to its state; the text is the constant's name. */
    fun toEnabledState(status: String): NDServiceV2.EnabledState = NDServiceV2.EnabledState.valueOf(status)

    /** Emits null while no detail of the uuid is stored. */
    abstract fun getDetailedServiceById(uuid: String): LiveData<ServiceDetailEntity>

    abstract suspend fun addServiceDetail(detail: ServiceDetailEntity)

    abstract suspend fun clear()
}
