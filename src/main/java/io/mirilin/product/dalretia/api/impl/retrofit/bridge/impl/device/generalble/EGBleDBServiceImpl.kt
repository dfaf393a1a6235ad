/*
 * Fetches the BLE brand list and the models of one brand from serviceProvider.beepApi and wraps
 * each outcome in NDDalretiaResponse. Both methods run the call in a try and wrap a returned
 * Retrofit response as is. Every exception other than cancellation is turned into one of four
 * EXCEPTION_* codes. That code goes into an NDError, which the shared Moshi instance serializes to
 * JSON and which then becomes the body of a synthetic Retrofit error response.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.generalble

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleBrandList
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleModelList

import retrofit2.Response
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import app.services.ServiceContainer
import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.generalble.BleDBService
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Adapts bleService calls to BleDBService; a failure other than cancellation never escapes as an exception, it comes back
 * as an error response instead.
 */
class EGBleDBServiceImpl(private val serviceProvider: ServiceContainer) : BleDBService {
    override suspend fun getBleBrands(): NDDalretiaResponse<BleBrandList> {
        try {
            // Reading beepApi.value also happens inside the try, so a failure while obtaining the
            // API object becomes an error response too.
            val rsp = serviceProvider.beepApi.value.getBleBrands()
            return NDDalretiaResponse(rsp)
        } catch (e: Exception) {
            // Cancellation is rethrown first so that coroutine cancellation still propagates. The
            // when below tests SocketTimeoutException and SocketException before IOException
            // because both are IOException subclasses; in the other order they would get
            // EXCEPTION_IO_ERROR.
            if (e is CancellationException) throw e
            // Map the failure to a local error code and wrap it as a JSON error response
            val errorCode: Int = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val error = if (e.message != null) NDError(errorCode, e.message!!) else NDError(errorCode)
            val jsonAdapter: JsonAdapter<NDError> = DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
            val json = jsonAdapter.toJson(error)
            // errorCode is also the HTTP status of the built response. Response.error rejects
            // codes below 400, so the EXCEPTION_* values must stay at 400 or above, or this branch
            // throws IllegalArgumentException.
            val httpResponse = Response.error<BleBrandList>(
                errorCode,
                json.toResponseBody("application/json; charset=utf-8".toMediaType())
            )
            return NDDalretiaResponse(httpResponse)
        }
    }

    override suspend fun getBleModels(brand: Int): NDDalretiaResponse<BleModelList> {
        try {
            // brand is forwarded unchanged, and failures take the same path as in getBleBrands.
            val rsp = serviceProvider.beepApi.value.getBleModels(brand)
            return NDDalretiaResponse(rsp)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Map the failure to a local error code and wrap it as a JSON error response
            val errorCode: Int = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val error = if (e.message != null) NDError(errorCode, e.message!!) else NDError(errorCode)
            val jsonAdapter: JsonAdapter<NDError> = DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
            val json = jsonAdapter.toJson(error)
            // The type argument only sets the generic type; on this path body() is null and the
            // NDError JSON is in errorBody().
            val httpResponse = Response.error<BleModelList>(
                errorCode,
                json.toResponseBody("application/json; charset=utf-8".toMediaType())
            )
            return NDDalretiaResponse(httpResponse)
        }
    }
}
