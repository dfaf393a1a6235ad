/*
 * Turns any exception thrown by a store API call into an NDDalretiaResponse that carries an error,
 * so callers handle success and failure the same way. Every method follows one path: call the API
 * through the service container; on any exception other than cancellation, map its type to a local
 * status code; serialise an NDError with that code and the exception message to JSON; and wrap it
 * as a Retrofit error response. No state is kept between calls.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.store

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.store.StoreService
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import app.services.ServiceContainer

/**
 * storeApi is read from provider through .value on every call, so each request uses whatever the
 * container holds at that moment.
 */
class EGStoreServiceImpl(private val provider: ServiceContainer) : StoreService {
    /**
     * Both branches of the try expression produce an NDDalretiaResponse, which becomes the
     * inferred return type. A failed request comes back as an error response, not as an exception.
     */
    override suspend fun getMyServiceList() = try {
        NDDalretiaResponse(provider.storeApi.value.getMyServiceList())
    } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation working. If it were swallowed, a cancelled
        // caller would get an error response and carry on as if the request had only failed.
        if (e is CancellationException) throw e
        // Local error codes for failures that never reached a server response
        val statusCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        // The error body is JSON, so callers can parse it the same way on every failure path. A
        // timeout with message "timeout" yields NDError(statusCode, "timeout"); a null message
        // yields NDError(statusCode) alone.
        val body = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).let {
            if (e.message != null) it.toJson(NDError(statusCode, e.message!!))
            else it.toJson(NDError(statusCode))
        }.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // Retrofit's Response.error throws IllegalArgumentException for codes below 400, so the
        // EXCEPTION_ constants must stay at 400 or above for this branch to return.
        NDDalretiaResponse(Response.error(statusCode, body))
    }

    /**
     * uuids is forwarded unchanged, and an empty list goes to the API as it is.
     */
    override suspend fun getServicesByUuids(uuids: List<String>) = try {
        NDDalretiaResponse(provider.storeApi.value.getServicesByUuids(uuids))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Branch order matters because SocketTimeoutException and SocketException are both
        // IOExceptions. A timeout matches the first branch and gets
        // EXCEPTION_SOCKET_TIMEOUT_ERROR; with IOException listed first it would get
        // EXCEPTION_IO_ERROR.
        val statusCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        // A new adapter is requested from the shared DalretiaMoshiProvider.moshi on each failure.
        val body = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).let {
            if (e.message != null) it.toJson(NDError(statusCode, e.message!!))
            else it.toJson(NDError(statusCode))
        }.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

        NDDalretiaResponse(Response.error(statusCode, body))
    }

    /**
     * serviceId is passed through as is; failures are mapped exactly as in getMyServiceList.
     */
    override suspend fun getServiceDetail(serviceId: String) = try {
        NDDalretiaResponse(provider.storeApi.value.getServiceDetail(serviceId))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Local error codes for failures that never reached a server response
        val statusCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        val body = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).let {
            if (e.message != null) it.toJson(NDError(statusCode, e.message!!))
            else it.toJson(NDError(statusCode))
        }.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The status code seen by callers here is the local one chosen above, not one sent by a
        // server.
        NDDalretiaResponse(Response.error(statusCode, body))
    }

    /**
     * Same wrapping as the other methods, for a call that takes no arguments.
     */
    override suspend fun getServiceList() = try {
        NDDalretiaResponse(provider.storeApi.value.getServiceList())
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Local error codes for failures that never reached a server response
        val statusCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        val body = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).let {
            if (e.message != null) it.toJson(NDError(statusCode, e.message!!))
            else it.toJson(NDError(statusCode))
        }.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

        NDDalretiaResponse(Response.error(statusCode, body))
    }

    /**
     * Any new method added to this class needs the same catch block, or its exceptions will reach
     * callers directly.
     */
    override suspend fun getServices() = try {
        NDDalretiaResponse(provider.storeApi.value.getServices())
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Local error codes for failures that never reached a server response
        val statusCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        val body = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).let {
            if (e.message != null) it.toJson(NDError(statusCode, e.message!!))
            else it.toJson(NDError(statusCode))
        }.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

        NDDalretiaResponse(Response.error(statusCode, body))
    }

    /**
     * A failed subscribe returns an error response instead of throwing, so callers must check the
     * status before assuming the subscription took effect.
     */
    override suspend fun subscribe(serviceId: String) = try {
        NDDalretiaResponse(provider.storeApi.value.subscribe(serviceId))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Local error codes for failures that never reached a server response
        val statusCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        val body = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).let {
            if (e.message != null) it.toJson(NDError(statusCode, e.message!!))
            else it.toJson(NDError(statusCode))
        }.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

        NDDalretiaResponse(Response.error(statusCode, body))
    }

    /**
     * The same rule as subscribe applies: check the response status before treating the service as
     * unsubscribed.
     */
    override suspend fun unsubscribe(serviceId: String) = try {
        NDDalretiaResponse(provider.storeApi.value.unsubscribe(serviceId))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Local error codes for failures that never reached a server response
        val statusCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        val body = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).let {
            if (e.message != null) it.toJson(NDError(statusCode, e.message!!))
            else it.toJson(NDError(statusCode))
        }.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The returned response has no success body; callers read the NDError JSON from its error
        // body.
        NDDalretiaResponse(Response.error(statusCode, body))
    }
}
