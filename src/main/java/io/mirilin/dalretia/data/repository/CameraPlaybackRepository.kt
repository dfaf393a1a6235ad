/*
 * Turns one device video request into a LiveData emission, so observers get either data or an
 * exception wrapped in the same response type.
 */
package io.mirilin.dalretia.data.repository

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.video.NDVideos
import app.cache.DeviceCacheHolder

// Emits the device's videos (empty when the body is missing) or the request's error.
suspend fun emitVideos(
    dataSource: DeviceCacheHolder,
    deviceUuid: String,
    collector: LiveDataScope<NDDalretiaResponse<NDVideos>>
) {
    val response = dataSource.handler.deviceService.getVideos(deviceUuid)
    if (response.isSuccessful) {
        val response = NDDalretiaResponse(response.body ?: NDVideos(emptyList()))
        collector.emit(response)
    } else {
        // Only the exception from the error is kept in the emitted response.
        val response = NDDalretiaResponse<NDVideos>(response.ensureNDError().exception)
        collector.emit(response)
    }
}
