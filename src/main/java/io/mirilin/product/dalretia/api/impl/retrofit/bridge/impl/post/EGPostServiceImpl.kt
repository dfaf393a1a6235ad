/*
 * Turns the post calls of `retrofit.postApi` into `NDDalretiaResponse` values that never throw for
 * ordinary failures. Each method wraps a successful Retrofit `Response` as is. On any
 * non-cancellation exception, it maps the exception type to an app error code, serializes an
 * `NDError` to a JSON body with Moshi, and returns a synthetic `Response.error`. Both methods
 * repeat the same catch block, so a change to the error mapping must be made in both.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.post

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.post.model.v2.Feeds

import app.services.ServiceContainer
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.post.PostService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

class EGPostServiceImpl(private val retrofit: ServiceContainer) : PostService {

    override suspend fun getLatestPosts(page: Long?, param: String?): NDDalretiaResponse<Feeds> {
        return try {
            val convertResponse = retrofit.postApi.value.getLatestPosts(page, param)
            NDDalretiaResponse(convertResponse)
        } catch (exception: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // becoming an error response. The `when` below checks subclasses before `IOException`,
            // since both socket exceptions are `IOException`s and would otherwise get the generic
            // IO code.
            if (exception is CancellationException) throw exception
            // App-specific error codes for failed requests
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val errorAdapter = DalretiaMoshiProvider.moshi.adapter<NDError>(NDError::class.java)
            // With no exception message, the code falls back to `NDError(code)`. With a message,
            // for example a `SocketTimeoutException` saying "timeout", it yields
            // `NDError(EXCEPTION_SOCKET_TIMEOUT_ERROR, "timeout")`.
            val content = errorAdapter.toJson(
                exception.message?.let { errorMessage ->
                    NDError(code, errorMessage)
                } ?: NDError(code)
            ).toResponseBody("application/json; charset=utf-8".toMediaType())
            // The same code serves as both the HTTP status and the `NDError` code. Retrofit's
            // `Response.error` rejects codes below 400 with `IllegalArgumentException`, so the
            // error constants must stay at 400 or above.
            return NDDalretiaResponse(Response.error(code, content))
        }

    }

    override suspend fun searchPosts(param: String): NDDalretiaResponse<Feeds> {
        return try {
            val convertResponse = retrofit.postApi.value.searchPosts(param)
            NDDalretiaResponse(convertResponse)
        } catch (exception: Exception) {
            // Same cancellation rule and error mapping as `getLatestPosts`, applied to the search
            // call.
            if (exception is CancellationException) throw exception
            // App-specific error codes for failed requests
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val errorAdapter = DalretiaMoshiProvider.moshi.adapter<NDError>(NDError::class.java)
            val content = errorAdapter.toJson(
                exception.message?.let { errorMessage ->
                    NDError(code, errorMessage)
                } ?: NDError(code)
            ).toResponseBody("application/json; charset=utf-8".toMediaType())
            return NDDalretiaResponse(Response.error(code, content))
        }

    }
}
