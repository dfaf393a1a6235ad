/*
 * Maps paged cache entities to service items, choosing the entity type from kind: 0 means
 * ServiceEntity and any other value means MyServiceEntity.
 */
package io.mirilin.dalretia.usecase

import androidx.paging.PagingData
import androidx.paging.map
import io.mirilin.dalretia.storage.cache.data.MyServiceEntity
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.dalretia.storage.cache.data.toService

class PagingDataMapper(val kind: Int) : (Any?) -> Any {
    override fun invoke(t: Any?): Any {
        return when(kind) {
            // The unchecked cast requires the caller to pass PagingData that matches kind.
            0 -> {
                t as PagingData<ServiceEntity>
                t.map { it.toService() }
            }
            else -> {
                t as PagingData<MyServiceEntity>
                t.map { it.toService() }
            }
        }
    }
}
