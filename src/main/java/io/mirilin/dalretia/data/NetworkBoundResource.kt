/*
 * Base class that drives a LiveData of Resource values from a local database and, when a subclass
 * asks, from the network. On creation it posts LOADING, attaches loadFromDb, and hands each
 * database value to SourceValueHandler, which uses shouldFetch to decide whether to call
 * createCall. Every post goes through postResourceIfChanged, so a value equal to the last one
 * posted is dropped.
 */
package io.mirilin.dalretia.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class NetworkBoundResource<ResultType, RequestType>() {

    /**
     * Main-dispatcher scope shared with the handlers, so their addSource and removeSource calls
     * run on the main thread as MediatorLiveData requires.
     */
    internal val scope = CoroutineScope(Dispatchers.Main)
    private val result = MediatorLiveData<Resource<ResultType>>()
    private var lastPosted: Resource<ResultType>? = null

    fun getResult() = result

    init {
        scope.launch {
            postResourceIfChanged(Resource(Status.LOADING, null))
            val dbSource = this@NetworkBoundResource.loadFromDb()
            result.addSource(dbSource) { data ->
                scope.launch {
                    SourceValueHandler(this@NetworkBoundResource, dbSource, data).run()
                }
            }
        }
    }

    /**
     * Skips posting when the most recently posted value already equals the new one, so observers are not woken
     * for identical data.
     */
    fun postResourceIfChanged(resource: Resource<ResultType>) {
        synchronized(result) {
            if (lastPosted != resource) {
                lastPosted = resource
                result.postValue(resource)
            }
        }
    }

    abstract fun loadFromDb(): LiveData<ResultType>

    abstract fun shouldFetch(data: ResultType?): Boolean

    abstract fun createCall(): LiveData<*>

    abstract suspend fun saveCallResult(data: RequestType)
}
