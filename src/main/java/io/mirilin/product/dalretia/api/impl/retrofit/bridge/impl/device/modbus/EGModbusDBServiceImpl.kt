/*
 * Fetches the Modbus brand list and one brand's model list through the container's modbusApi, and
 * wraps each reply in an NDDalretiaResponse. Both methods handle errors the same way: a thrown
 * exception is mapped by its type to an error code, serialized as NDError JSON, and returned as a
 * Retrofit error response. Callers therefore inspect the response instead of catching exceptions.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.modbus

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrandList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelList

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.modbus.ModbusDBService
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import app.services.ServiceContainer

/**
 * The API is read through provider.modbusApi.value on each call, not at construction.
 */
class EGModbusDBServiceImpl(provider: ServiceContainer) : ModbusDBService {

    @JvmField
    val provider: ServiceContainer

    init {
        this.provider = provider
    }

    /**
     * Failures never escape as exceptions, cancellation aside. Every outcome comes back as an NDDalretiaResponse,
     * which is either the server reply or a local error.
     */
    override suspend fun getModbusBrands(): NDDalretiaResponse<ModbusBrandList> {
        try {
            val response = provider.modbusApi.value.getModbusBrands()
            // Non-2xx server replies do not throw here; they are wrapped the same way as
            // successful ones.
            return NDDalretiaResponse(response)
        } catch (exception: Exception) {
            // Rethrowing keeps coroutine cancellation working; without it, a cancelled call would
            // come back as an EXCEPTION_ERROR response.
            if (exception is CancellationException) throw exception
            // Transport failures are turned into a local error response with a JSON NDError body
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // A null message falls back to the one-argument NDError constructor, so the !! runs
            // only after the null check.
            val ndError = if (exception.message != null) NDError(code, exception.message!!) else NDError(code)
            val errorJson = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(ndError)
            // Response.error rejects codes below 400, so each EXCEPTION_ constant serves both as
            // the NDError code and as this response's HTTP status.
            val response = Response.error<ModbusBrandList>(
                code,
                errorJson.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
            return NDDalretiaResponse(response)
        }
    }

    /**
     * This follows the same flow as getModbusBrands, with brand passed to the API unchanged.
     */
    override suspend fun getModbusModels(brand: String): NDDalretiaResponse<ModbusModelList> {
        try {
            val response = provider.modbusApi.value.getModbusModels(brand)
            return NDDalretiaResponse(response)
        } catch (exception: Exception) {
            // The when below must test subclasses first. SocketTimeoutException and
            // SocketException are both IOException subclasses, so if the IOException branch came
            // first, a timeout would get EXCEPTION_IO_ERROR.
            if (exception is CancellationException) throw exception
            // Transport failures are turned into a local error response with a JSON NDError body
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val ndError = if (exception.message != null) NDError(code, exception.message!!) else NDError(code)
            val errorJson = DalretiaMoshiProvider.moshi.adapter(NDError::class.java).toJson(ndError)
            val response = Response.error<ModbusModelList>(
                code,
                errorJson.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
            return NDDalretiaResponse(response)
        }
    }
}
