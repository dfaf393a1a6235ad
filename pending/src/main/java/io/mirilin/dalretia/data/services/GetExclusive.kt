/*
 * Posts a loading Resource to exclusiveLiveData, fetches the store's services, then posts either
 * the services whose id is in exclusiveUuids or an error carrying the parsed error's code.
 */
package io.mirilin.dalretia.data.services

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import app.customtabs.Resource

internal suspend fun ServiceStoreRepository.getExclusive() {
    exclusiveLiveData.postValue(Resource(Status.LOADING, null))

    val response = storeService.getServices()
    if (response.isSuccessful) {
        // A missing body or service list posts SUCCESS with null data rather than an error.
        val data = response.body?.services?.filter { exclusiveUuids.contains(it.id) }
        exclusiveLiveData.postValue(Resource(Status.SUCCESS, data))
    } else {
        exclusiveLiveData.postValue(
            Resource(
                Status.ERROR,
                null,
                response.ensureNDError().code,
                Exception(response.message),
            ),
        )
    }
}
