/*
 * Adapts a Retrofit-backed API to the PwdChannelService interface so that every call returns an
 * NDDalretiaResponse. Each method calls one API method through parent.pwdChannelApi and wraps the
 * Response it returns. If that call throws, the method maps the exception type to a local error
 * code and builds a synthetic Retrofit error Response, whose body is an NDError serialized to JSON
 * with Moshi. Coroutine cancellation is the only exception allowed to escape.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.bratelin

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelList

import retrofit2.Response
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import app.services.ServiceContainer
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelConfig
import io.mirilin.product.dalretia.services.device.bratelin.PwdChannelService
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps each call on the parent's pwdChannelService so that any exception comes back as an
 * NDDalretiaResponse instead of being thrown to the caller.
 */
internal class EGPwdChannelServiceImpl(
        private val parent: ServiceContainer
) : PwdChannelService {
    /**
     * The try is an expression, so the result is either the wrapped API response or the error
     * response built in the catch.
     */
    override suspend fun getBrateLin(deviceId: String): NDDalretiaResponse<PwdChannelList> = try {
        // Reading parent.pwdChannelApi.value happens inside the try, so a failure while obtaining
        // the API is also turned into an error response.
        NDDalretiaResponse(parent.pwdChannelApi.value.getBrateLin(deviceId))
    } catch (e: Exception) {
        // CancellationException is rethrown so that cancelling the calling coroutine still stops
        // it; catching it would report a cancelled call as an ordinary error.
        if (e is CancellationException) throw e
        // Local error codes for transport failures
        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        // Retrofit's Response.error rejects codes below 400, so the EXCEPTION_* constants must
        // stay in that range. The exception message is carried when present: a
        // SocketTimeoutException with message "timeout" yields
        // NDError(EXCEPTION_SOCKET_TIMEOUT_ERROR, "timeout"), and a null message yields NDError
        // with the code only.
        NDDalretiaResponse(Response.error(errorCode, DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode)).toResponseBody("application/json; charset=utf-8".toMediaType())))
    }

    override suspend fun getWhiteList(deviceId: String): NDDalretiaResponse<PwdWhiteList> = try {
        NDDalretiaResponse(parent.pwdChannelApi.value.getWhiteList(deviceId))
    } catch (e: Exception) {
        // The when below tests subclasses before IOException because SocketTimeoutException and
        // SocketException both extend IOException. Moving the IOException branch first would
        // report every timeout as EXCEPTION_IO_ERROR.
        if (e is CancellationException) throw e
        // Local error codes for transport failures
        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        NDDalretiaResponse(Response.error(errorCode, DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode)).toResponseBody("application/json; charset=utf-8".toMediaType())))
    }

    /**
     * Delegates to addPwdChannel on the API and passes the request as given.
     */
    override suspend fun createPwdChannel(deviceId: String, request: PwdChannelConfig): NDDalretiaResponse<PwdChannel> = try {
        NDDalretiaResponse(parent.pwdChannelApi.value.addPwdChannel(deviceId, request))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Local error codes for transport failures
        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        // On failure, the response has a null body(), and the NDError JSON sits in its
        // errorBody().
        NDDalretiaResponse(Response.error(errorCode, DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode)).toResponseBody("application/json; charset=utf-8".toMediaType())))
    }

    /**
     * For update and delete, a success carries no payload, only the status of the wrapped
     * response.
     */
    override suspend fun updatePwdChannel(deviceId: String, channelId: Int, request: PwdChannelConfig): NDDalretiaResponse<Unit> = try {
        NDDalretiaResponse(parent.pwdChannelApi.value.updateChannel(deviceId, channelId, request))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Local error codes for transport failures
        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        NDDalretiaResponse(Response.error(errorCode, DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode)).toResponseBody("application/json; charset=utf-8".toMediaType())))
    }

    override suspend fun deletePwdChannel(deviceId: String, channelId: Int): NDDalretiaResponse<Unit> = try {
        NDDalretiaResponse(parent.pwdChannelApi.value.deleteChannel(deviceId, channelId))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Local error codes for transport failures
        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        // Every exception except cancellation ends here, so this method never throws anything
        // other than CancellationException.
        NDDalretiaResponse(Response.error(errorCode, DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode)).toResponseBody("application/json; charset=utf-8".toMediaType())))
    }
}
