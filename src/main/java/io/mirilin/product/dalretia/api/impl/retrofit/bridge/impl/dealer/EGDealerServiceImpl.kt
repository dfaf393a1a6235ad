/*
 * Fetches the dealer list and assigns a dealer to a user through the dealer API taken from the
 * service container. Both methods wrap the Retrofit result in NDDalretiaResponse. Any
 * non-cancellation exception becomes an error response whose HTTP code is a local error constant
 * and whose body is an NDError serialized with the shared Moshi instance. The same exception
 * mapping is written out in each method, so a change to the codes or the body has to be made in
 * both places.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.dealer

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer.Dealers

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.dealer.DealerService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import app.services.ServiceContainer
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

class EGDealerServiceImpl(private val serviceHolder: ServiceContainer) : DealerService {

    override suspend fun getDealers(): NDDalretiaResponse<Dealers> =
        try {
            NDDalretiaResponse(
                serviceHolder.dealerApi.value.getDealers()
            )
        } catch (e: Exception) {
            // Cancellation must keep propagating so the coroutine stops. The timeout and socket
            // cases are IOException subtypes, so they must be tested before the IOException
            // branch.
            if (e is CancellationException) throw e
            // Map network failures to local error codes and wrap them in an error response
            val code = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val moshi = DalretiaMoshiProvider.moshi
            val jsonAdapter = moshi.adapter(NDError::class.java)
            // The message is included only when the exception carries one; otherwise NDError gets
            // the code alone.
            val ex = if (e.message != null) NDError(code, e.message!!) else NDError(code)
            val error = jsonAdapter.toJson(ex)

            // Retrofit's Response.error throws for codes below 400, so each EXCEPTION_ constant
            // must be at least 400 for this path to work.
            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }

    /**
     * Assigns dealerId to the user identified by userId by sending a small JSON object as the
     * request body.
     */
    override suspend fun setDealer(
        userId: String,
        dealerId: String
    ): NDDalretiaResponse<Unit> {
        // The JSON is assembled by string concatenation; for example, dealerId d7 yields
        // {"dealerId":"d7"}.
        val json = if ((dealerId == null)) {
            "{\"dealerId\":null}"
        } else {
            "{\"dealerId\":" + "\"" + dealerId + "\"" + "}"
        }
        // This runs before the try, so anything thrown while building the body is not turned into
        // an error response.
        val requestBody = json.toRequestBody("application/json".toMediaType())

        return try {
            NDDalretiaResponse(
                serviceHolder.dealerApi.value.assignDealer(
                    userId,
                    requestBody
                )
            )
        } catch (e: Exception) {
            // Same cancellation rule and branch order as in getDealers.
            if (e is CancellationException) throw e
            // Map network failures to local error codes and wrap them in an error response
            val code = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val moshi = DalretiaMoshiProvider.moshi
            val jsonAdapter = moshi.adapter(NDError::class.java)
            val ex = if (e.message != null) NDError(code, e.message!!) else NDError(code)
            val error = jsonAdapter.toJson(ex)

            // As above, the code passed to Response.error must be 400 or more, and the body holds
            // the serialized NDError for the caller to parse.
            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

}
