/*
 * Implements the account agent contract by building a request model from each call's arguments and
 * passing it to the account service on the lazily resolved handler, returning that service's
 * response unchanged. Token exchange is the one path with its own checks: it requires a
 * well-formed token, a successful refresh and a non-empty new access token. When one of those
 * checks fails, it returns an empty string and posts true to the expired-token LiveData, which
 * observers read through tokenExpired. Resending a confirmation code reuses the sign-up path, and
 * sign-out answers locally without a service call.
 */
package io.mirilin.product.dalretia.api.impl.extra.user.ioe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import product.dalretia.instance.DalretiaSingleton
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.account.NDSignInUserConfig
import io.mirilin.product.dalretia.services.account.MiriLinUserAgent
import io.mirilin.product.dalretia.services.account.isValidAsJWTToken
import io.mirilin.product.dalretia.services.account.model.v1.ChangePasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.ConfirmNewPasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.ConfirmUserRequest
import io.mirilin.product.dalretia.services.account.model.v1.DeleteAccountData
import io.mirilin.product.dalretia.services.account.model.v1.ForgotPasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.DeleteAccountResponse
import io.mirilin.product.dalretia.services.account.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.account.model.v1.SignInResponse
import io.mirilin.product.dalretia.services.account.model.v1.SignUpRequest

class MiriLinUserAgentImpl : MiriLinUserAgent {

    /**
     * Resolved on first use, so NDDalretiaHandler.getInstance() is not called when this agent is
     * constructed.
     */
    private val handler by lazy { DalretiaSingleton.getInstance().handler }

    /**
     * Written only by exchangeToken and exposed read-only through tokenExpired. postValue is used
     * so that it can be set from the coroutine's background thread.
     */
    val tokenExpiredLiveData = MutableLiveData<Boolean>()

    override fun isTokenValid(token: String): Boolean {
        return true
    }

    override val token: String get() {
        return ""
    }

    override val appUUID: String get() {
        return ""
    }

    override suspend fun exchangeToken(token: String): String {
        // Only IllegalArgumentException is caught, which covers the three require checks. Any
        // other exception from refreshToken, such as a network failure, reaches the caller without
        // marking the token expired.
        return try {
            require(token.isValidAsJWTToken())
            handler.accountService.refreshToken(token).let {
                require(it.isSuccessful) { "Token exchange failed" }
                // A null at any step of body, data or accessToken becomes an empty string. That
                // empty string fails the next require, so a successful response with no token is
                // treated as an expired token.
                val newAccessToken = it.body?.data?.accessToken.orEmpty()
                require(newAccessToken.isNotEmpty())
                newAccessToken
            }
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            // With postValue, several failures before the main thread dispatches may reach
            // observers as one true value.
            tokenExpiredLiveData.postValue(true)
            ""
        }
    }

    override val tokenExpired: LiveData<Boolean> get() {
        return tokenExpiredLiveData
    }

    override suspend fun signIn(
        signInUserConfig: NDSignInUserConfig
    ): NDDalretiaResponse<SignInResponse?> {
        // Each field of the config is copied one to one, with uuid sent as appUuid.
        return SignInRequest(
            email = signInUserConfig.email,
            password = signInUserConfig.password,
            appUuid = signInUserConfig.uuid,
            clientId = signInUserConfig.clientId
        ).let {
            handler.accountService.signIn(
                body = it
            )
        }
    }

    override suspend fun changePassword(
        previousPassword: String,
        proposedPassword: String
    ): NDDalretiaResponse<Unit?> {
        return ChangePasswordRequest(
            previousPassword = previousPassword,
            proposedPassword = proposedPassword
        ).let {
            handler.accountService.changePassword(body = it)
        }
    }

    override suspend fun confirmUser(
        email: String,
        password: String,
        confirmationCode: String,
        localeLang: String
    ): NDDalretiaResponse<Unit?> {
        // The same email and password given at sign-up are sent again along with the confirmation
        // code.
        return ConfirmUserRequest(
            email = email,
            password = password,
            confirmationCode = confirmationCode,
            locale = localeLang,
            clientId = "YOUR_CLIENT_ID"
        ).let {
            handler.accountService.confirmUser(body = it)
        }
    }

    override suspend fun deleteAccount(password: String): NDDalretiaResponse<DeleteAccountResponse?> {
        // Only the password is sent, and the response is typed as DeleteAccountResponse rather
        // than Unit.
        return DeleteAccountData(
            password = password
        ).let {
            handler.accountService.deleteAccount(body = it)
        }
    }

    override suspend fun signOut(): NDDalretiaResponse<Unit?> {
        // Always reports success with Unit. No service is contacted and no token or LiveData state
        // is changed.
        return NDDalretiaResponse(Unit)
    }

    override suspend fun signUp(
        email: String,
        password: String,
        localeLang: String
    ): NDDalretiaResponse<Unit?> {
        return SignUpRequest(
            email = email,
            password = password,
            locale = localeLang,
            clientId = "YOUR_CLIENT_ID"
        ).let {
            handler.accountService.signUp(body = it)
        }
    }

    // Resending the confirmation code is done by signing up again with the same data.
    override suspend fun resendConfirmCode(
        email: String,
        password: String,
        localeLang: String
    ): NDDalretiaResponse<Unit?> {
        // The request and the response are identical to a fresh signUp call with these arguments.
        return signUp(email, password, localeLang)
    }

    override suspend fun forgotPassword(
        email: String,
        localeLang: String
    ): NDDalretiaResponse<Unit?> {
        return ForgotPasswordRequest(
            email = email,
            locale = localeLang,
            clientId = "YOUR_CLIENT_ID"
        ).let {
            handler.accountService.forgotPassword(body = it)
        }
    }

    override suspend fun resetNewPassword(
        email: String,
        password: String,
        confirmationCode: String
    ): NDDalretiaResponse<Unit?> {
        // Sends the confirmation code and the new password to confirmNewPassword, keyed by the
        // email used in forgotPassword.
        return ConfirmNewPasswordRequest(
            confirmationCode = confirmationCode,
            email = email,
            password = password,
            clientId = "YOUR_CLIENT_ID"
        ).let {
            handler.accountService.confirmNewPassword(body = it)
        }
    }
}
