/*
 * Forwards each account operation to retrofit.deviceService and hands the Retrofit Response back
 * wrapped in NDDalretiaResponse. Every method follows the same pattern. On success the Response is
 * wrapped as it came. On a thrown exception other than CancellationException, the exception type
 * is mapped to an error code and the failure is rebuilt as a Retrofit error Response whose body is
 * an NDError serialized by the shared DalretiaMoshiProvider.moshi instance. The only field is the
 * injected ServiceContainer, so calls hold no state between them and need no particular order.
 * Because the catch blocks are copies, a change to error handling must be repeated in every method
 * to keep them alike.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.account

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.account.model.v1.DeleteAccountResponse
import io.mirilin.product.dalretia.services.account.model.v1.RefreshTokenResponse
import io.mirilin.product.dalretia.services.account.model.v1.SignInResponse

import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import retrofit2.Response
import app.services.ServiceContainer
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.account.AccountService
import io.mirilin.product.dalretia.services.account.model.v1.ChangePasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.ConfirmNewPasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.ConfirmUserRequest
import io.mirilin.product.dalretia.services.account.model.v1.DeleteAccountData
import io.mirilin.product.dalretia.services.account.model.v1.ForgotPasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig
import io.mirilin.product.dalretia.services.account.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.account.model.v1.SignUpRequest
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

// Any failure of a call, other than cancellation, is turned into an error response: 901 timeout, 902 socket,
// 903 other I/O, 900 anything else, with the NDError serialized as the JSON body.
class EGAccountServiceImpl(private val retrofit: ServiceContainer) : AccountService {
    /**
     * Sends the password change through deviceService; the Unit? result means success carries no
     * usable body, so callers check only the status and error body.
     */
    override suspend fun changePassword(request: ChangePasswordRequest): NDDalretiaResponse<Unit?> {
        return try {
            // The Response from the call is wrapped unchanged, so a server status such as 401
            // comes back through this path and not through the catch block; only thrown failures,
            // such as I/O or conversion errors, reach the catch.
            NDDalretiaResponse(retrofit.deviceService.changePassword(request))
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working; without this line a cancelled scope
            // would be reported as an EXCEPTION_ERROR response and the caller would carry on as if
            // the request had merely failed.
            if (e is CancellationException) throw e
            // Branch order matters: SocketTimeoutException and SocketException are both
            // IOException subtypes, so the specific checks must come first. A read timeout matches
            // the first branch and never reaches the plain IOException one.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // The failure is packaged as an ordinary error response instead of being rethrown, so
            // callers always get an NDDalretiaResponse back and read the failure from its code and
            // JSON body. Codes 900 to 903 lie outside the standard HTTP status range, which keeps
            // local failures distinct from statuses sent by the server.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Same flow as changePassword, forwarding the new-password confirmation request.
     */
    override suspend fun confirmNewPassword(request: ConfirmNewPasswordRequest): NDDalretiaResponse<Unit?> {
        return try {
            // Server-side rejections, for example a bad confirmation code, come back here as a
            // normal non-2xx Response.
            NDDalretiaResponse(retrofit.deviceService.confirmNewPassword(request))
        } catch (e: Exception) {
            // Cancellation must escape before the generic handling below turns it into a response.
            if (e is CancellationException) throw e
            // A SocketException with message "Connection reset" maps to EXCEPTION_SOCKET_ERROR,
            // and its body becomes the JSON of NDError(EXCEPTION_SOCKET_ERROR, "Connection
            // reset").
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // Response.error rejects codes below 400 with IllegalArgumentException, so every
            // constant used in the when must stay at 400 or above. A null exception message
            // selects the one-argument NDError constructor rather than passing null. The body is
            // labelled as UTF-8 JSON so that it can be parsed the same way as a server error body.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Forwards the user confirmation request; like the other Unit? calls, success is judged by the
     * status alone.
     */
    override suspend fun confirmUser(request: ConfirmUserRequest): NDDalretiaResponse<Unit?> {
        return try {
            // The call is wrapped as returned, with no inspection of the status here.
            NDDalretiaResponse(retrofit.deviceService.confirmUser(request))
        } catch (e: Exception) {
            // Lets cancellation propagate to the coroutine instead of becoming an error response.
            if (e is CancellationException) throw e
            // Same exception-to-code mapping as the other methods; a new exception type needs a
            // branch in each copy.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // The synthetic error Response has no decoded body; callers read the NDError only from
            // its error body.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Deletes the account described by data; the result type is nullable because an error
     * Response, built here or by the server, has no decoded body.
     */
    override suspend fun deleteAccount(data: DeleteAccountData): NDDalretiaResponse<DeleteAccountResponse?> {
        return try {
            // On success the decoded DeleteAccountResponse is reachable through the wrapped
            // Response body.
            NDDalretiaResponse(retrofit.deviceService.deleteAccount(data))
        } catch (e: Exception) {
            // Cancellation is rethrown before any classification.
            if (e is CancellationException) throw e
            // Any exception that is not an IOException, such as an IllegalStateException, falls
            // through to EXCEPTION_ERROR.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // Builds the same JSON error body as the other methods, typed here as
            // Response<DeleteAccountResponse?> through inference.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Deletes by account id alone, passing the string straight to deviceService with no local
     * check of the id.
     */
    override suspend fun forceDeleteAccount(accountId: String): NDDalretiaResponse<DeleteAccountResponse?> {
        return try {
            // An empty id is not rejected here; the outcome depends on the server's reply.
            NDDalretiaResponse(retrofit.deviceService.forceDeleteAccount(accountId))
        } catch (e: Exception) {
            // Cancellation is kept distinct from network failure.
            if (e is CancellationException) throw e
            // Timeouts are reported separately from other socket errors because of the branch
            // order.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // The exception's message, if any, is the only detail carried into the error body; the
            // stack trace is dropped.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Requests a password reset for the given request; success yields no body.
     */
    override suspend fun forgotPassword(request: ForgotPasswordRequest): NDDalretiaResponse<Unit?> {
        return try {
            // Wraps the reply as returned.
            NDDalretiaResponse(retrofit.deviceService.forgotPassword(request))
        } catch (e: Exception) {
            // Cancellation must be rethrown before the catch-all mapping.
            if (e is CancellationException) throw e
            // Maps the failure to one of the four error constants.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // Packages the failure in the same shape as a server error, so callers handle both
            // with one code path.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Fetches the user config without an explicit token; the overload that takes a token calls
     * getUserConfigWithToken instead.
     */
    override suspend fun getUserConfig(): NDDalretiaResponse<NDUserConfig?> {
        return try {
            // The decoded NDUserConfig, when present, is the wrapped Response's body.
            NDDalretiaResponse(retrofit.deviceService.getUserConfig())
        } catch (e: Exception) {
            // Cancellation passes through to the caller.
            if (e is CancellationException) throw e
            // Same classification as in every other method.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // A failed fetch gives a null body and an NDError JSON error body.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Exchanges the given token for a RefreshTokenResponse through deviceService.
     */
    override suspend fun refreshToken(token: String): NDDalretiaResponse<RefreshTokenResponse?> {
        return try {
            // An expired or rejected token comes back as a server status here, not as an
            // exception.
            NDDalretiaResponse(retrofit.deviceService.refreshToken(token))
        } catch (e: Exception) {
            // Rethrows cancellation, such as a cancelled refresh, unchanged.
            if (e is CancellationException) throw e
            // Network failures during refresh are told apart by type through this mapping.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // Callers distinguish a local failure from a server refusal by the error code in this
            // synthetic Response.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Uploads config and reports success through the status only.
     */
    override suspend fun setUserConfig(config: NDUserConfig): NDDalretiaResponse<Unit?> {
        return try {
            // The Response is wrapped without any check of the body.
            NDDalretiaResponse(retrofit.deviceService.setUserConfig(config))
        } catch (e: Exception) {
            // Cancellation is not converted into an error response.
            if (e is CancellationException) throw e
            // Uses the same order of checks, most specific first.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // Serializes the NDError with the shared Moshi adapter for NDError.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Sends the sign-in request; a successful Response carries the SignInResponse body.
     */
    override suspend fun signIn(request: SignInRequest): NDDalretiaResponse<SignInResponse?> {
        return try {
            // Wrong credentials come back from the server as a normal Response, not through the
            // catch.
            NDDalretiaResponse(retrofit.deviceService.signIn(request))
        } catch (e: Exception) {
            // Cancellation escapes here.
            if (e is CancellationException) throw e
            // Maps the thrown failure to a code.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // Builds the JSON error Response for a local sign-in failure.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Registers a new account; success carries no body.
     */
    override suspend fun signUp(request: SignUpRequest): NDDalretiaResponse<Unit?> {
        return try {
            // The reply is wrapped as is.
            NDDalretiaResponse(retrofit.deviceService.signUp(request))
        } catch (e: Exception) {
            // Rethrows cancellation.
            if (e is CancellationException) throw e
            // Same mapping as the other methods.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // Same error packaging as the rest of the class.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * An overload of getUserConfig that passes an explicit token, routed to getUserConfigWithToken
     * rather than getUserConfig.
     */
    override suspend fun getUserConfig(token: String): NDDalretiaResponse<NDUserConfig?> {
        return try {
            // The token is forwarded unchanged, with no local check on whether it is empty.
            NDDalretiaResponse(retrofit.deviceService.getUserConfigWithToken(token))
        } catch (e: Exception) {
            // Cancellation propagates.
            if (e is CancellationException) throw e
            // The last copy of the mapping; keep it in step with the others.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // Returns the NDError JSON error Response, typed to NDUserConfig? by inference.
            NDDalretiaResponse(
                Response.error(
                    errorCode, DalretiaMoshiProvider.moshi
                        .adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(errorCode, it) } ?: NDError(errorCode))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }
}
