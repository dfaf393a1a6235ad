/*
 * It has the same shape as the brand bridge, but the exception classification and the error body
 * are built inline in its one method.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.control

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import retrofit2.Response
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import app.services.ServiceContainer
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.control.DeviceControlService
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Adapts DeviceControlRemoteService to DeviceControlService; a failure comes back as an error
 * response with a local 90x code, as in the other bridges.
 */
class EGDeviceControlServiceImpl(private val serviceProvider: ServiceContainer) : DeviceControlService {
    /**
     * Config can be any EcnControlConfig subtype and is passed to the remote API unchanged.
     */
    override suspend fun <CONFIG : EcnControlConfig> controlDevice(
        deviceUuid: String,
        config: CONFIG
    ): NDDalretiaResponse<Unit> = try {
        // deviceControlApi is resolved lazily, and its response is wrapped whatever its status.
        NDDalretiaResponse(serviceProvider.deviceControlApi.value.controlDevice(deviceUuid, config))
    } catch (e: Exception) {
        // Rethrown so that cancelling the calling coroutine is not reported as a control failure.
        if (e is CancellationException) throw e
        // The socket exceptions are IOExceptions, so they must be matched before the IOException
        // branch.
        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }
        // When the exception has no message, the NDError carries only the code.
        val error = DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
            .toJson(if (e.message != null) NDError(errorCode, e.message!!) else NDError(errorCode))
        // The local code is both the HTTP status and the code inside the body. Response.error
        // rejects codes below 400.
        NDDalretiaResponse(Response.error(errorCode, error.toResponseBody("application/json; charset=utf-8".toMediaType())))
    }
}
