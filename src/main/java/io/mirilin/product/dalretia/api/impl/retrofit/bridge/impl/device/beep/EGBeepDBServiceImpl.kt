/*
 * Each call goes through the airconApi Lazy, and its Retrofit response is wrapped as it is. Any
 * exception other than cancellation becomes a Retrofit error response. Its HTTP code is the local
 * code and its JSON body is a serialized NDError, so callers read success and failure through the
 * same NDDalretiaResponse. errorCode and errorBody are shared by both calls.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.beep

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
import io.mirilin.product.dalretia.services.device.beep.BeepDBService
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConBrandList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConSupportList
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Adapts the air-conditioner brand calls (AirconApi) to BeepDBService; a failure comes back as an
 * error response with a local 90x code, as in the other bridges.
 */
class EGBeepDBServiceImpl(private val serviceProvider: ServiceContainer) : BeepDBService {
    /**
     * airconApi.value resolves the Lazy on its first use.
     */
    override suspend fun getBrands(): NDDalretiaResponse<AirConBrandList> = try {
        NDDalretiaResponse(serviceProvider.airconApi.value.getBrands())
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation still propagates instead of
        // turning into an error response.
        if (e is CancellationException) throw e
        // errorCode is computed again inside errorBody, so the HTTP status and the body carry the
        // same code.
        NDDalretiaResponse(Response.error(errorCode(e), errorBody(e)))
    }

    /**
     * brandId is passed to the API unchanged.
     */
    override suspend fun getSupportList(brandId: String): NDDalretiaResponse<AirConSupportList> = try {
        NDDalretiaResponse(serviceProvider.airconApi.value.getSupportList(brandId))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        NDDalretiaResponse(Response.error(errorCode(e), errorBody(e)))
    }

    /**
     * Both socket exceptions are IOExceptions, so they are tested before the IOException branch.
     * For example, a read timeout gives EXCEPTION_SOCKET_TIMEOUT_ERROR and a FileNotFoundException
     * gives EXCEPTION_IO_ERROR.
     */
    private fun errorCode(e: Exception): Int = when (e) {
        is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
        is SocketException -> EXCEPTION_SOCKET_ERROR
        is IOException -> EXCEPTION_IO_ERROR
        else -> EXCEPTION_ERROR
    }

    /**
     * The NDError includes the exception message when there is one and only the code otherwise. It
     * is serialized with the shared Moshi instance as a UTF-8 JSON body.
     */
    private fun errorBody(e: Exception) = DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
        .toJson(if (e.message != null) NDError(errorCode(e), e.message!!) else NDError(errorCode(e)))
        .toResponseBody("application/json; charset=utf-8".toMediaType())
}
