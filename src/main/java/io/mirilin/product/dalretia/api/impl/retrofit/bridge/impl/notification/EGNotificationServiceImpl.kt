/*
 * Puts the remote notification API behind NotificationService so that callers get an
 * NDDalretiaResponse rather than an exception. Each of the five methods gets notificationApi from
 * the injected ServiceContainer, passes its arguments on, and wraps the Retrofit Response that
 * comes back. On any Exception other than coroutine cancellation, the method maps the failure to a
 * numeric code and serializes it with Moshi as an NDError JSON body. It then packs that body into
 * a synthetic error Response, so transport failures reach callers the same way HTTP errors do. No
 * state is kept between calls beyond the container reference.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.notification

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvents

import app.services.ServiceContainer

import retrofit2.Response

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.notification.NotificationService
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationSubscribePayload

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Notification service implementation
 */

class EGNotificationServiceImpl(private val locator: ServiceContainer) : NotificationService {

    /**
     * Get latest events
     *
     * @return [NDDalretiaResponse] wrapping the API response, or an error response built from the failure
     */

    override suspend fun getLatestsEvents(): NDDalretiaResponse<NDEvents> {
        // Never throws to the caller but on cancellation: either the call's Response or a synthetic error Response is
        // wrapped.
        return try {
            // notificationApi is fetched from the locator inside the try, so a failure while
            // resolving it becomes an error response, just like a failed request.
            val data = locator.notificationApi.value.getLatestsEvents()
            NDDalretiaResponse(
                data
            )
        } catch (e: Exception) {
            // Kotlin's CancellationException is an Exception, so the broad catch would otherwise
            // swallow coroutine cancellation. Rethrowing it lets the cancelled caller stop instead
            // of getting a fake error response.
            if (e is CancellationException) throw e
            // Branch order matters. SocketTimeoutException and SocketException are both
            // IOException subclasses, so a timeout must be tested first. If the IOException test
            // came first, a timeout would be reported as a plain I/O error. Anything that is not
            // an IOException falls through to EXCEPTION_ERROR.
            val code: Int = when {
                e is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                e is SocketException -> EXCEPTION_SOCKET_ERROR
                e is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // The NDError carries the code, plus the exception's message when there is one. A null
            // message selects the code-only constructor instead of storing null.
            val errorBody = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(
                e.message?.let { NDError(code, it) } ?: NDError(code)
            )
            // Retrofit's Response.error accepts only codes of 400 or more and throws otherwise, so
            // the EXCEPTION_* constants must stay in that range or this catch block itself throws.
            // The body is labelled as UTF-8 JSON to match what toJson produced.
            val data = Response.error<NDEvents>(
                code, errorBody.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
            // Success and failure return the same wrapper type. Callers tell them apart only by
            // the wrapped Response, whose status on this path is the mapped EXCEPTION_* code
            // rather than one sent by a server.
            NDDalretiaResponse(
                data
            )
        }
    }

    /**
     * Get notification rule
     *
     * @return [NDDalretiaResponse] wrapping the API response, or an error response built from the failure
     */
    override suspend fun getNotificationRule(deviceId: String): NDDalretiaResponse<NotificationRule> {
        return try {
            // deviceId is forwarded unchanged with no checks here, so an empty id reaches the API
            // call as is.
            val data = locator.notificationApi.value.getNotificationRule(
                deviceId
            )
            NDDalretiaResponse(
                data
            )
        } catch (e: Exception) {
            // Same rule as in getLatestsEvents: cancellation is rethrown, not reported as a failed
            // rule lookup.
            if (e is CancellationException) throw e
            val code: Int = when {
                e is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                e is SocketException -> EXCEPTION_SOCKET_ERROR
                e is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // This error handling mirrors getLatestsEvents. Only the Response type parameter
            // differs, and it must match the method's return type for the wrapper to type-check.
            val errorBody = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(
                e.message?.let { NDError(code, it) } ?: NDError(code)
            )
            val data = Response.error<NotificationRule>(
                code, errorBody.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
            NDDalretiaResponse(
                data
            )
        }
    }

    /**
     * Set notification rule
     *
     * @return [NDDalretiaResponse] wrapping the API response, or an error response built from the failure
     */
    override suspend fun setNotificationRule(
        deviceId: String, notificationRule: NotificationRule
    ): NDDalretiaResponse<Unit> {
        return try {
            // The result type is Unit, so a caller learns whether the rule was stored only from
            // the wrapped Response's status or error body.
            val data = locator.notificationApi.value.setNotificationRule(
                deviceId, notificationRule
            )
            NDDalretiaResponse(
                data
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val code: Int = when {
                e is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                e is SocketException -> EXCEPTION_SOCKET_ERROR
                e is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val errorBody = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(
                e.message?.let { NDError(code, it) } ?: NDError(code)
            )
            val data = Response.error<Unit>(
                code, errorBody.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
            NDDalretiaResponse(
                data
            )
        }
    }

    /**
     * Subscribe
     *
     * @return [NDDalretiaResponse] wrapping the API response, or an error response built from the failure
     */
    override suspend fun subscribe(payload: NotificationSubscribePayload): NDDalretiaResponse<Unit> {
        return try {
            // The payload is forwarded unchanged. On failure, the code below produces an error
            // Response of type Unit.
            val data = locator.notificationApi.value.subscribe(payload)
            NDDalretiaResponse(
                data
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val code: Int = when {
                e is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                e is SocketException -> EXCEPTION_SOCKET_ERROR
                e is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val errorBody = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(
                e.message?.let { NDError(code, it) } ?: NDError(code)
            )
            val data = Response.error<Unit>(
                code, errorBody.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
            NDDalretiaResponse(
                data
            )
        }
    }

    /**
     * Unsubscribe
     *
     * @return [NDDalretiaResponse] wrapping the API response, or an error response built from the failure
     */
    override suspend fun unsubscribe(): NDDalretiaResponse<Unit> {
        return try {
            val data = locator.notificationApi.value.unsubscribe()
            NDDalretiaResponse(
                data
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val code: Int = when {
                e is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                e is SocketException -> EXCEPTION_SOCKET_ERROR
                e is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // The same mapped code appears twice: as the Response status and as the code field
            // inside the serialized NDError body.
            val errorBody = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(
                e.message?.let { NDError(code, it) } ?: NDError(code)
            )
            val data = Response.error<Unit>(
                code, errorBody.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
            NDDalretiaResponse(
                data
            )
        }
    }

}
