/*
 * Holds two LiveDataScope loaders with identical bodies that request the gateway list from the
 * device service. Each emits exactly one NDDalretiaResponse, wrapping either the body or the
 * error's exception.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways

// Emits the fetched gateways, or an empty list when the body is missing; on failure emits the error.
internal suspend fun LiveDataScope<Any>.loadAccessoryList(repository: HemsDeviceRepository) {
    val response = repository.deviceService.getGateways()
    if (response.isSuccessful) {
        emit(NDDalretiaResponse(response.body ?: NDGateways(emptyList())))
    } else {
        // On failure, ensureNDError turns the response into an error, and only its exception is
        // emitted.
        emit(NDDalretiaResponse<Any>(response.ensureNDError().exception))
    }
}

/**
 * A success with a null body emits a response that wraps an empty NDGateways, not the error form.
 */
internal suspend fun LiveDataScope<Any>.loadGatewayList(repository: HemsDeviceRepository) {
    val response = repository.deviceService.getGateways()
    if (response.isSuccessful) {
        emit(NDDalretiaResponse(response.body ?: NDGateways(emptyList())))
    } else {
        emit(NDDalretiaResponse<Any>(response.ensureNDError().exception))
    }
}
