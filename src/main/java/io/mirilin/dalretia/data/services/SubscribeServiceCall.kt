/*
 * Emits a loading state, calls subscribe for the given service id, then emits success or an error,
 * each Resource wrapped in OneShot.
 */
package io.mirilin.dalretia.data.services

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import app.customtabs.OneShot
import app.customtabs.Resource

internal suspend fun LiveDataScope<OneShot<Resource<Unit?>>>.subscribeServiceCall(repository: ServiceStoreRepository, serviceId: String) {
    // post the OneShot loading state
    emit(OneShot(Resource(Status.LOADING, null)))
    val response = repository.storeService.subscribe(serviceId)
    if (response.isSuccessful) {
        emit(OneShot(Resource(Status.SUCCESS, null)))
    } else {
        // The message comes from the parsed error, but the code passed below is the response's own
        // code, unlike getExclusive, which takes the parsed error's code.
        val exception = Exception(response.ensureNDError().message)
        emit(
            OneShot(
                Resource(
                    Status.ERROR,
                    null,
                    response.code,
                    exception,
                ),
            ),
        )
    }
}
