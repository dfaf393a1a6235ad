package io.mirilin.dalretia.data

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status

/**
 * Saves the network response, then observes a new loadFromDb source; every later emission is
 * posted as SUCCESS, including null.
 */
class FetchFromNetworkHandler<ResultType, RequestType>(private val resource: NetworkBoundResource<ResultType, RequestType>, private val value: Any?) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        resource.saveCallResult(value as RequestType)
        resource.getResult().addSource(resource.loadFromDb()) { newData ->
            resource.postResourceIfChanged(Resource(Status.SUCCESS, newData))
        }
    }
}
