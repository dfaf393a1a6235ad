package io.mirilin.product.dalretia.api.impl.extra.user.ioe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.mirilin.product.dalretia.NDDalretiaHandler
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.account.NDSignInUserConfig
import io.mirilin.product.dalretia.services.account.MiriLinUserAgent
import io.mirilin.product.dalretia.services.account.SignInConfig
import io.mirilin.product.dalretia.services.account.isValidAsJWTToken
import io.mirilin.product.dalretia.services.account.model.v1.ChangePasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.ConfirmNewPasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.ConfirmUserRequest
import io.mirilin.product.dalretia.services.account.model.v1.DeleteAccountData
import io.mirilin.product.dalretia.services.account.model.v1.ForgotPasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.SignInInformation
import io.mirilin.product.dalretia.services.account.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.account.model.v1.SignUpInformation
import io.mirilin.product.dalretia.services.account.model.v1.SignUpRequest

class MiriLinUserAgentImpl : MiriLinUserAgent {

    /**
     * Resolved on first use, so NDDalretiaHandler.getInstance() is not called when this agent is
     * constructed.
     */
    private val handler by lazy { NDDalretiaHandler.getInstance() }

    val tokenExpiredLiveData = MutableLiveData<Boolean>()

    override fun isTokenValid(token: String): Boolean {
        return true
    }

    override fun getToken(): String? {
        return ""
    }

    override fun getAppUUID(): String? {
        return ""
    }

    override suspend fun exchangeToken(token: String): String {
        return try {
            // require throws IllegalArgumentException, so a token that fails the JWT check takes
            // the same path as a failed exchange: the catch below posts expiry and returns "".
            require(token.isValidAsJWTToken())
            handler.accountService.refreshToken(token).let {
                require(it.isSuccessful) { "Token exchange failed" }
                // A missing body, data or accessToken becomes "" here and is rejected by the next
                // require, so callers never get an empty token as a success.
                val newAccessToken = it.body?.data?.accessToken.orEmpty()
                require(newAccessToken.isNotEmpty())
                newAccessToken
            }
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            // postValue, not setValue, because this suspend function may run off the main thread;
            // observers get true and the caller gets "".
            tokenExpiredLiveData.postValue(true)
            ""
        }
    }

    override fun getTokenExpired(): LiveData<Boolean> {
        return tokenExpiredLiveData
    }

    override suspend fun signIn(
        signInUserConfig: SignInConfig
    ): NDDalretiaResponse<SignInInformation> {
        // Any SignInConfig other than NDSignInUserConfig throws ClassCastException here, before a
        // request is built.
        signInUserConfig as NDSignInUserConfig
        return SignInRequest(
            email = signInUserConfig.email,
            password = signInUserConfig.password,
            uuid = signInUserConfig.uuid,
            clientID = "YOUR_CLIENT_ID"
        ).let {
            handler.accountService.signIn(
                signInRequest = it
            )
        }
    }

    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String
    ): NDDalretiaResponse<Unit> {
        return ChangePasswordRequest(
            currentPassword = currentPassword,
            newPassword = newPassword
        ).let {
            handler.accountService.changePassword(changePasswordRequest = it)
        }
    }

    override suspend fun confirmUser(
        confirmCodeUuid: String?,
        confirmCode: String,
        password: String,
        confirmPassword: String?
    ): NDDalretiaResponse<Unit> {
        return ConfirmUserRequest(
            uuid = confirmCodeUuid,
            confirmCode = confirmCode,
            password = password,
            confirmPassword = confirmPassword,
            clientID = "YOUR_CLIENT_ID"
        ).let {
            handler.accountService.confirmUser(confirmUserRequest = it)
        }
    }

    override suspend fun deleteAccount(password: String): NDDalretiaResponse<Unit> {
        return DeleteAccountData(
            password = password
        ).let {
            handler.accountService.deleteAccount(body = it)
        }
    }

    override suspend fun signOut(): NDDalretiaResponse<Unit> {
        // No service call is made; this always returns a new response wrapping Unit.
        return NDDalretiaResponse(Unit)
    }

    override suspend fun signUp(
        email: String,
        password: String,
        confirmPassword: String
    ): NDDalretiaResponse<SignUpInformation> {
        return SignUpRequest(
            email = email,
            password = password,
            confirmPassword = confirmPassword,
            clientID = "YOUR_CLIENT_ID"
        ).let {
            handler.accountService.signUp(signUpRequest = it)
        }
    }

    // Resending the confirmation code is done by signing up again with the same data.
    override suspend fun resendConfirmCode(
        email: String,
        password: String,
        confirmPassword: String
    ): NDDalretiaResponse<SignUpInformation> {
        // Calls signUp with the same arguments, so a resend builds the same SignUpRequest as the
        // first sign-up.
        return signUp(email, password, confirmPassword)
    }

    override suspend fun forgotPassword(
        email: String,
        language: String
    ): NDDalretiaResponse<Unit> {
        return ForgotPasswordRequest(
            email = email,
            language = language,
            clientID = "YOUR_CLIENT_ID"
        ).let {
            handler.accountService.forgotPassword(forgotPasswordRequest = it)
        }
    }

    override suspend fun resetNewPassword(
        email: String,
        newPassword: String,
        confirmCode: String
    ): NDDalretiaResponse<Unit> {
        return ConfirmNewPasswordRequest(
            confirmCode = confirmCode,
            email = email,
            newPassword = newPassword,
            clientID = "YOUR_CLIENT_ID"
        ).let {
            handler.accountService.confirmNewPassword(confirmNewPasswordRequest = it)
        }
    }
}
