package io.mirilin.dalretia.data.services

import androidx.lifecycle.LiveDataScope
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceDetail

/**
 * The service call already returns an NDDalretiaResponse, so it is emitted as is without checking
 * success.
 */
internal suspend fun LiveDataScope<NDDalretiaResponse<NDServiceDetail>>.serviceDetailCall(repository: ServiceStoreRepository, serviceId: String) {
    // load the service detail
    emit(repository.storeService.getServiceDetail(serviceId))
}
