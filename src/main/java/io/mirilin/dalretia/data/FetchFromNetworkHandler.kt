/*
 * Handles one network answer for a NetworkBoundResource by unwrapping it, saving the body, and
 * then making the database the result's source again. An unsuccessful NDDalretiaResponse or a
 * non-SUCCESS Resource posts ERROR with its code and exception and stops there. Any other value is
 * saved as it is.
 */
package io.mirilin.dalretia.data

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.product.dalretia.NDDalretiaResponse

class FetchFromNetworkHandler<ResultType, RequestType>(private val resource: NetworkBoundResource<ResultType, RequestType>, private val value: Any?) {
    suspend fun run() {
        // The calls answer wrapped: a failed answer is posted as ERROR and nothing is saved.
        val body = when (value) {
            is NDDalretiaResponse<*> -> if (value.isSuccessful) value.body else
                return resource.postResourceIfChanged(Resource(Status.ERROR, null, value.code, value.exception))
            is Resource<*> -> if (value.status == Status.SUCCESS) value.data else
                return resource.postResourceIfChanged(Resource(Status.ERROR, null, value.errorCode, value.exception))
            else -> value
        }
        @Suppress("UNCHECKED_CAST")
        resource.saveCallResult(body as RequestType)
        // Every value of the new database source, including the one just saved, is posted as
        // SUCCESS.
        resource.getResult().addSource(resource.loadFromDb()) { newData ->
            resource.postResourceIfChanged(Resource(Status.SUCCESS, newData))
        }
    }
}
