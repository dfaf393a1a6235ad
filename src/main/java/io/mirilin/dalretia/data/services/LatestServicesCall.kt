/*
 * Fetches the service list and emits it wrapped in NDDalretiaResponse, or, on failure, a response
 * built from the call's parsed error.
 */
package io.mirilin.dalretia.data.services

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceList

internal suspend fun LiveDataScope<NDDalretiaResponse<NDServiceList>>.latestServicesCall(repository: ServiceStoreRepository) {
    // load the service list
    val response = repository.storeService.getServiceList()
    if (response.isSuccessful) {
        // The body is assumed present on success; a null body throws a NullPointerException here
        // instead of emitting.
        emit(NDDalretiaResponse(response.body!!))
    } else {
        // emit error if the service list api returns errors
        emit(
            NDDalretiaResponse(
                response.ensureNDError(),
            ),
        )
    }
}
