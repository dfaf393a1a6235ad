/*
 * Forwards aggregated and period-based device history queries to serviceProvider.historicalApi and
 * wraps each outcome in NDDalretiaResponse. Each method runs the API call in a try and wraps a
 * returned Retrofit response directly. Cancellation is rethrown. Any other exception is classified
 * by type into an EXCEPTION_* code and serialized through the shared Moshi instance as an NDError
 * JSON body. It is then wrapped as a synthetic Retrofit error response that uses the code as its
 * status, so callers handle network failures through the same response type as server replies.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.historical

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets

import retrofit2.Response
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import app.services.ServiceContainer
import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.historical.DeviceHistoricalDataService
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state besides serviceProvider. historicalApi is read on every call inside the try, so
 * an error while obtaining it is reported like any other failure.
 */
class EGDeviceHistoricalDataServiceImpl(private val serviceProvider: ServiceContainer) :
    DeviceHistoricalDataService {
    override suspend fun getDeviceAggregatedData(
        deviceId: String,
        scope: NDDeviceScope,
        from: Long,
        to: Long,
        interval: Int,
    ): NDDalretiaResponse<AggregatedDataSets> {
        try {
            // Arguments go through in order unchanged; from, to and interval are not checked
            // here, so zero or negative values reach the historical API as given.
            val rsp = serviceProvider.historicalApi.value.getDeviceAggregatedData(
                deviceId,
                scope,
                from,
                to,
                interval
            )
            return NDDalretiaResponse(rsp)
        } catch (e: Exception) {
            // Rethrowing keeps a cancelled coroutine from becoming an EXCEPTION_ERROR response.
            // The branches below check SocketTimeoutException and SocketException ahead of
            // IOException, since both subclass it. A read timeout therefore yields
            // EXCEPTION_SOCKET_TIMEOUT_ERROR rather than EXCEPTION_IO_ERROR.
            if (e is CancellationException) throw e
            // Map the failure to a local error code and wrap it as a JSON error response
            val errorCode: Int = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // The exception's message is passed on only when it is non-null; otherwise the
            // one-argument NDError constructor is used.
            val error = if (e.message != null) NDError(errorCode, e.message!!) else NDError(errorCode)
            val jsonAdapter: JsonAdapter<NDError> = DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
            val json = jsonAdapter.toJson(error)
            // errorCode doubles as the HTTP status. Response.error requires a code of at least
            // 400, so an EXCEPTION_* constant below that would make this branch throw instead of
            // returning.
            val httpResponse = Response.error<AggregatedDataSets>(
                errorCode,
                json.toResponseBody("application/json; charset=utf-8".toMediaType())
            )
            return NDDalretiaResponse(httpResponse)
        }
    }

    /**
     * Error handling matches getDeviceAggregatedData; only the forwarded parameters and the result
     * type differ.
     */
    override suspend fun getDeviceHistoryData(
        deviceId: String,
        scope: NDDeviceScope,
        startTime: Long,
        periodType: HistoricalPeriodType,
        periodLength: Int,
    ): NDDalretiaResponse<HistoricalDataSets> {
        try {
            // startTime, periodType and periodLength are forwarded unchanged; an empty deviceId is
            // not rejected here.
            val rsp = serviceProvider.historicalApi.value.getDeviceHistoryData(
                deviceId,
                scope,
                startTime,
                periodType,
                periodLength
            )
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
            // Whatever the HistoricalDataSets type argument says, this response has a null body()
            // and carries the NDError JSON in errorBody(), so callers must check for success
            // before reading data.
            val httpResponse = Response.error<HistoricalDataSets>(
                errorCode,
                json.toResponseBody("application/json; charset=utf-8".toMediaType())
            )
            return NDDalretiaResponse(httpResponse)
        }
    }
}
