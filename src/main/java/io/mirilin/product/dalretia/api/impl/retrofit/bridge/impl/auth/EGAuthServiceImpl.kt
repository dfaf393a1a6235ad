/*
 * Adapts the auth API found on the shared service container to the AuthService interface, wrapping
 * each Retrofit Response in NDDalretiaResponse. Each of the four methods makes one suspending call
 * and converts any thrown Exception into an error Response, so callers only need to look at the
 * status code and error body. A failure's category comes from the exception type, and its message,
 * when present, goes into the serialized NDError. The four catch blocks are identical, so a change
 * to error mapping has to be repeated in each.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.auth

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.auth.model.v1.SignInResponse
import io.mirilin.product.dalretia.services.auth.model.v1.SignOutResponse
import io.mirilin.product.dalretia.services.auth.model.v1.SignUpResponse
import io.mirilin.product.dalretia.services.auth.model.v1.TokenRefreshResponse

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import app.services.ServiceContainer
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.auth.AuthService
import io.mirilin.product.dalretia.services.auth.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.auth.model.v1.SignUpRequest
import io.mirilin.product.dalretia.services.auth.model.v1.TokenRefreshRequest
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each call is wrapped so network or parsing failures never escape to the caller; any Exception
 * other than a CancellationException becomes a Response carrying a synthetic 900-903 status and a
 * JSON NDError body.
 */
internal class EGAuthServiceImpl(
    private val apiHolder: ServiceContainer
) : AuthService {

    /**
     * A CancellationException from the suspending call is rethrown so cancellation propagates;
     * other exceptions are turned into error responses.
     */
    override suspend fun refreshToken(request: TokenRefreshRequest): NDDalretiaResponse<TokenRefreshResponse> = try {
        // A response with any HTTP status, including 4xx or 5xx, is passed through unchanged; only
        // exceptions thrown by the call reach the catch block.
        NDDalretiaResponse(apiHolder.authService.refreshToken(request))
    } catch (e: Exception) {
        // The Kotlin CancellationException is an alias of the JDK one, which extends
        // IllegalStateException, so the broad Exception catch would otherwise swallow coroutine
        // cancellation.
        if (e is CancellationException) throw e

        // Branch order matters: SocketException is a subclass of IOException, so it must be
        // checked first or it would fall into the generic IO case. For example, a SocketException
        // picks EXCEPTION_SOCKET_ERROR, a plain IOException picks EXCEPTION_IO_ERROR, and an
        // exception such as a parsing failure picks EXCEPTION_ERROR.
        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        // The message must be asserted with !! because it is an open property and cannot be
        // smart-cast. The message-less NDError constructor is used when the exception has no
        // message.
        val error = 	(DalretiaMoshiProvider.moshi.adapter(NDError::class.java)).toJson(
            if (e.message != null) NDError(errorCode, e.message!!) else NDError(errorCode)
        ).toResponseBody("application/json; charset=utf-8".toMediaType())
        // Retrofit's Response.error rejects codes below 400, so each error constant must be at
        // least 400. Because the code is an error status, the wrapped response reports itself as
        // unsuccessful and carries the JSON body as its error body.
        NDDalretiaResponse(
            Response.error(
                errorCode,
                error
            )
        )
    }

    override suspend fun signIn(request: SignInRequest): NDDalretiaResponse<SignInResponse> = try {
        // The success path returns the API's Response unchanged, and the catch below maps failures
        // exactly as in refreshToken.
        NDDalretiaResponse(apiHolder.authService.signIn(request))
    } catch (e: Exception) {
        if (e is CancellationException) throw e

        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        val error = 	(DalretiaMoshiProvider.moshi.adapter(NDError::class.java)).toJson(
            if (e.message != null) NDError(errorCode, e.message!!) else NDError(errorCode)
        ).toResponseBody("application/json; charset=utf-8".toMediaType())
        NDDalretiaResponse(
            Response.error(
                errorCode,
                error
            )
        )
    }

    /**
     * The sign-out endpoint takes no request, but its failures map to the same error codes and
     * JSON body as the other methods.
     */
    override suspend fun signOut(): NDDalretiaResponse<SignOutResponse> = try {
        NDDalretiaResponse(apiHolder.authService.signOut())
    } catch (e: Exception) {
        if (e is CancellationException) throw e

        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        val error = 	(DalretiaMoshiProvider.moshi.adapter(NDError::class.java)).toJson(
            if (e.message != null) NDError(errorCode, e.message!!) else NDError(errorCode)
        ).toResponseBody("application/json; charset=utf-8".toMediaType())
        NDDalretiaResponse(
            Response.error(
                errorCode,
                error
            )
        )
    }

    override suspend fun signUp(request: SignUpRequest): NDDalretiaResponse<SignUpResponse> = try {
        // Sign-up failures are mapped the same way, so callers handle all auth calls through one
        // error-body format.
        NDDalretiaResponse(apiHolder.authService.signUp(request))
    } catch (e: Exception) {
        if (e is CancellationException) throw e

        val errorCode = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }

        val error = 	(DalretiaMoshiProvider.moshi.adapter(NDError::class.java)).toJson(
            if (e.message != null) NDError(errorCode, e.message!!) else NDError(errorCode)
        ).toResponseBody("application/json; charset=utf-8".toMediaType())
        NDDalretiaResponse(
            Response.error(
                errorCode,
                error
            )
        )
    }
}
