/*
 * Fetches one gateway by serial number and emits the outcome into the LiveData scope, wrapping
 * either the response body or the parsed error in NDDalretiaResponse.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse

suspend fun LiveDataScope<Any>.getGatewayCall(
    repository: HemsDeviceRepository,
    sn: String,
) {
    val response = repository.deviceService.getGateway(sn)
    if (response.isSuccessful) {
        emit(NDDalretiaResponse(response.body!!))
    } else {
        val error = response.ensureNDError()
        emit(NDDalretiaResponse<Any>(error))
    }
}
