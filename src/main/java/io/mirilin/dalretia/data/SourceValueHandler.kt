/*
 * Rewires a resource's sources after the database emits. It detaches the database source, then
 * either shows database values as LOADING while createCall runs and passes the answer to
 * FetchFromNetworkHandler, or shows them as SUCCESS when shouldFetch says no.
 */
package io.mirilin.dalretia.data

import androidx.lifecycle.LiveData
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import kotlinx.coroutines.launch

class SourceValueHandler<ResultType, RequestType>(private val resource: NetworkBoundResource<ResultType, RequestType>, private val source: LiveData<ResultType>, private val value: ResultType?) {
    fun run() {
        resource.getResult().removeSource(source)
        val result = resource.getResult()
        if (resource.shouldFetch(value)) {
            val apiResponse = resource.createCall()
            result.addSource(source) { newData ->
                resource.postResourceIfChanged(Resource(Status.LOADING, newData))
            }
            result.addSource(apiResponse) { response ->
                result.removeSource(apiResponse)
                result.removeSource(source)
                resource.scope.launch {
                    FetchFromNetworkHandler(resource, response).run()
                }
            }
        } else {
            result.addSource(source) { newData ->
                resource.postResourceIfChanged(Resource(Status.SUCCESS, newData))
            }
        }
    }
}
