/*
 * Downloads a file from a caller-given URL through the download API held by the service container.
 * Network failures come back as a wrapped error response rather than a thrown exception. On
 * success the Retrofit response is wrapped as is. On any exception other than coroutine
 * cancellation, the exception is turned into a local error code plus a JSON error body, so callers
 * read one response type for both outcomes.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.camera

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.camera.VideoService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import app.services.ServiceContainer
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

class EGVideoServiceImpl(private val serviceHolder: ServiceContainer) : VideoService {

    override suspend fun downloadFileWithDynamicUrl(fileUrl: String): NDDalretiaResponse<ResponseBody> =
        try {
            NDDalretiaResponse(
                serviceHolder.fileDownloadApi.value.downloadFileWithDynamicUrl(fileUrl)
            )
        } catch (e: Exception) {
            // Cancellation must keep propagating so the coroutine actually stops. Branch order
            // below matters: socket timeouts and socket errors are both IOExceptions, so the
            // IOException case has to come after them.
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
            // The exception message is put into the error only when it exists; otherwise NDError
            // is built from the code alone.
            val ex = if (e.message != null) NDError(code, e.message!!) else NDError(code)
            val error = jsonAdapter.toJson(ex)

            // Retrofit's Response.error rejects codes below 400, so each EXCEPTION_ constant used
            // here must be 400 or more.
            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }

}
