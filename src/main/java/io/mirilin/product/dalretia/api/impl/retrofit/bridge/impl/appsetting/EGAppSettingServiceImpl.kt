/*
 * Wraps the remote app-setting calls so that every outcome reaches callers as an
 * NDDalretiaResponse rather than as a thrown exception. Each of the five methods fetches the
 * AppSettingApi from the ServiceContainer, passes its arguments through unchanged, and wraps the
 * Retrofit Response it gets back. On failure, a method maps the exception type to an EXCEPTION_
 * constant and serializes an NDError holding that code and the exception message to JSON with
 * Moshi. It then wraps that JSON in a locally built Retrofit error response whose HTTP status is
 * the same code.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.appsetting

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppAttributes
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppContactInfo
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraDataPayload

import appsettings.api.AppSettingApi
import app.services.ServiceContainer

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.appsetting.AppSettingService
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppUpdateInfo
import io.mirilin.product.dalretia.services.appsetting.model.v1.SingleDeviceExtraAttribute

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * Each call looks up the AppSettingApi again and turns any thrown exception into an error
 * response, except cancellation, which is rethrown so the calling coroutine stops.
 */
class EGAppSettingServiceImpl(
    private val serviceContainer: ServiceContainer
) : AppSettingService {
    /**
     * Returns the server's reply for appId as it came, whether successful or not; only a thrown
     * exception takes the catch path.
     */
    override suspend fun getAppUpdateInfo(appId: String): NDDalretiaResponse<AppUpdateInfo> {
        return try {
            // The cast sits inside try, so a container value of another type fails as a
            // ClassCastException and comes back as an EXCEPTION_ERROR response rather than
            // escaping to the caller.
            val appSettingRequest = serviceContainer.appSettingApi.value as AppSettingApi

            val response = appSettingRequest.getAppVersion(appId)

            // This return leaves the function directly, so the value of the try expression is used
            // only on the catch path.
            return NDDalretiaResponse(response)
        } catch (e: Exception) {
            // Coroutine cancellation uses this exception type, and without this check the
            // catch-all would swallow it and hand a cancelled caller an error response. The checks
            // below go from most to least specific, because SocketTimeoutException and
            // SocketException are both IOException subtypes and would otherwise be reported as
            // EXCEPTION_IO_ERROR.
            if (e is CancellationException) throw e
            // Any network, SocketTimeout, or Server error.

            val errorCode =
                when (e) {
                    is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                    is SocketException -> EXCEPTION_SOCKET_ERROR
                    is IOException -> EXCEPTION_IO_ERROR
                    else -> EXCEPTION_ERROR
                }

            // For example, a SocketTimeoutException with the message "timeout" becomes
            // NDError(EXCEPTION_SOCKET_TIMEOUT_ERROR, "timeout"), and a null message falls back to
            // the one-argument NDError. The adapter is fetched again on each failure, and an
            // exception thrown while serializing is not caught here.
            val error = (DalretiaMoshiProvider.moshi.adapter(NDError::class.java)).toJson(
                e.message?.let {
                    NDError(
                        errorCode,
                        it
                    )
                }
                    ?: NDError(errorCode)
            )

            // The JSON media type lets a caller reading the error body parse it back into an
            // NDError.
            val errorBody =
                error.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )

            // The same code serves as the HTTP status. Retrofit's Response.error throws
            // IllegalArgumentException for a status below 400, so every EXCEPTION_ constant must
            // stay at 400 or above.
            val errorResponse =
                Response.error<AppUpdateInfo>(
                    errorCode,
                    errorBody
                )

            // The response built on this path has no raw network reply behind it, only the status
            // code and the JSON body made above.
            NDDalretiaResponse(errorResponse)
        }
    }

    /**
     * Follows the same flow as getAppUpdateInfo but takes no argument. Only the API call and the
     * response type differ, so any change to the error mapping has to be repeated in all five
     * methods.
     */
    override suspend fun getAvailableAttributes(): NDDalretiaResponse<AppAttributes> {
        return try {
            val appSettingRequest = serviceContainer.appSettingApi.value as AppSettingApi

            val response = appSettingRequest.getAvailableAttributes()

            return NDDalretiaResponse(response)
        } catch (e: Exception) {
            // Cancellation is rethrown before any error mapping runs, for the same reason as in
            // getAppUpdateInfo.
            if (e is CancellationException) throw e
            // Any network, SocketTimeout, or Server error.

            val errorCode =
                when (e) {
                    is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                    is SocketException -> EXCEPTION_SOCKET_ERROR
                    is IOException -> EXCEPTION_IO_ERROR
                    else -> EXCEPTION_ERROR
                }

            val error = (DalretiaMoshiProvider.moshi.adapter(NDError::class.java)).toJson(
                e.message?.let {
                    NDError(
                        errorCode,
                        it
                    )
                }
                    ?: NDError(errorCode)
            )

            val errorBody =
                error.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )

            // The type argument only makes the result match the declared return type; this error
            // response never carries an AppAttributes body.
            val errorResponse =
                Response.error<AppAttributes>(
                    errorCode,
                    errorBody
                )

            NDDalretiaResponse(errorResponse)
        }
    }

    /**
     * Sends no request data; its failures go through the same mapping from exception to code and
     * status as the other methods.
     */
    override suspend fun getContactURL(): NDDalretiaResponse<AppContactInfo> {
        return try {
            val appSettingRequest = serviceContainer.appSettingApi.value as AppSettingApi

            val response = appSettingRequest.getContactURL()

            return NDDalretiaResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any network, SocketTimeout, or Server error.

            val errorCode =
                when (e) {
                    is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                    is SocketException -> EXCEPTION_SOCKET_ERROR
                    is IOException -> EXCEPTION_IO_ERROR
                    else -> EXCEPTION_ERROR
                }

            val error = (DalretiaMoshiProvider.moshi.adapter(NDError::class.java)).toJson(
                e.message?.let {
                    NDError(
                        errorCode,
                        it
                    )
                }
                    ?: NDError(errorCode)
            )

            val errorBody =
                error.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )

            val errorResponse =
                Response.error<AppContactInfo>(
                    errorCode,
                    errorBody
                )

            NDDalretiaResponse(errorResponse)
        }
    }

    /**
     * On success the payload is passed through without any check, so an empty or missing body is
     * left for the caller to handle.
     */
    override suspend fun getExtraData(): NDDalretiaResponse<ExtraDataPayload> {
        return try {
            val appSettingRequest = serviceContainer.appSettingApi.value as AppSettingApi

            val response = appSettingRequest.getExtraData()

            return NDDalretiaResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any network, SocketTimeout, or Server error.

            val errorCode =
                when (e) {
                    is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                    is SocketException -> EXCEPTION_SOCKET_ERROR
                    is IOException -> EXCEPTION_IO_ERROR
                    else -> EXCEPTION_ERROR
                }

            val error = (DalretiaMoshiProvider.moshi.adapter(NDError::class.java)).toJson(
                e.message?.let {
                    NDError(
                        errorCode,
                        it
                    )
                }
                    ?: NDError(errorCode)
            )

            val errorBody =
                error.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )

            val errorResponse =
                Response.error<ExtraDataPayload>(
                    errorCode,
                    errorBody
                )

            NDDalretiaResponse(errorResponse)
        }
    }

    /**
     * Sends attribute to the API unchanged. Because the success type is Unit, callers learn only
     * whether the update succeeded or failed.
     */
    override suspend fun updateExtraData(attribute: SingleDeviceExtraAttribute): NDDalretiaResponse<Unit> {
        return try {
            val appSettingRequest = serviceContainer.appSettingApi.value as AppSettingApi

            val response = appSettingRequest.updateExtraData(attribute)

            return NDDalretiaResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any network, SocketTimeout, or Server error.

            val errorCode =
                when (e) {
                    is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                    is SocketException -> EXCEPTION_SOCKET_ERROR
                    is IOException -> EXCEPTION_IO_ERROR
                    else -> EXCEPTION_ERROR
                }

            val error = (DalretiaMoshiProvider.moshi.adapter(NDError::class.java)).toJson(
                e.message?.let {
                    NDError(
                        errorCode,
                        it
                    )
                }
                    ?: NDError(errorCode)
            )

            val errorBody =
                error.toResponseBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )

            // With Unit as the type, the serialized NDError in the body is the only detail a
            // caller gets about what failed.
            val errorResponse =
                Response.error<Unit>(
                    errorCode,
                    errorBody
                )

            NDDalretiaResponse(errorResponse)
        }
    }
}
