/*
 * Keeps the latest notification events. Each network call first syncs gateways through the
 * repository's device manager, then requests the latest events. It emits either the body or the
 * error, wrapped in NDDalretiaResponse. Results are stored with saveEvents, and the stored events
 * are observed through queryEvent mapped by DispatchFunction(3).
 */
package io.mirilin.dalretia.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import app.dispatch.DispatchFunction
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvents
import util.saveEvents

class LatestEventResource(
    private val repository: NotificationRepository
) : NetworkBoundResource<Any, Any>(){

    override fun createCall(): LiveData<*> {
        return liveData {
            // The gateway sync runs before the events request, so the events are read after it.
            repository.deviceManager.syncGateways()
            val response = repository.notificationService.getLatestsEvents()
            if(response.isSuccessful){
                // The body is asserted non-null, so a successful response without a body throws
                // here instead of emitting.
                emit(NDDalretiaResponse(response.body!!))
            }else{
                // On failure, ensureNDError turns the response into an error whose exception is
                // emitted.
                emit(NDDalretiaResponse(response.ensureNDError().exception))
            }
        }
    }

    override fun loadFromDb(): LiveData<Any> {
        return repository.database.queryEvent().map(DispatchFunction(3)) as LiveData<Any>
    }

    override suspend fun saveCallResult(item: Any) {
        saveEvents(repository.database,item as NDEvents)
    }

    /**
     * Returns true whatever is stored, so cached events never suppress a fetch.
     */
    override fun shouldFetch(data: Any?): Boolean {
        return true
    }
}
