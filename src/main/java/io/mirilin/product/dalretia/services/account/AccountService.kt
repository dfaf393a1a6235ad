/*
 * Declares the suspend operations behind account handling: reading and writing the user config,
 * sign-in, sign-up and confirmation, forgotten and changed passwords, account deletion and token
 * refresh. Each takes a request model from model.v1 or a plain string, and yields an
 * NDDalretiaResponse wrapping the matching response model or Unit. Being suspend functions, they
 * must be called from a coroutine.
 */
package io.mirilin.product.dalretia.services.account

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.account.model.v1.ChangePasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.ConfirmNewPasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.ConfirmUserRequest
import io.mirilin.product.dalretia.services.account.model.v1.DeleteAccountData
import io.mirilin.product.dalretia.services.account.model.v1.DeleteAccountResponse
import io.mirilin.product.dalretia.services.account.model.v1.ForgotPasswordRequest
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig
import io.mirilin.product.dalretia.services.account.model.v1.RefreshTokenResponse
import io.mirilin.product.dalretia.services.account.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.account.model.v1.SignInResponse
import io.mirilin.product.dalretia.services.account.model.v1.SignUpRequest

/**
 * Internal contract for the account endpoints; every call returns an NDDalretiaResponse whose
 * payload is nullable, so callers must handle a missing body even on success.
 */
interface AccountService {
    suspend fun getUserConfig(): NDDalretiaResponse<NDUserConfig?>

    /**
     * Same result as the no-argument overload, but here the caller supplies the token string.
     */
    suspend fun getUserConfig(token: String): NDDalretiaResponse<NDUserConfig?>

    suspend fun setUserConfig(body: NDUserConfig): NDDalretiaResponse<Unit?>

    suspend fun signIn(body: SignInRequest): NDDalretiaResponse<SignInResponse?>

    suspend fun signUp(body: SignUpRequest): NDDalretiaResponse<Unit?>

    suspend fun confirmUser(body: ConfirmUserRequest): NDDalretiaResponse<Unit?>

    suspend fun forgotPassword(body: ForgotPasswordRequest): NDDalretiaResponse<Unit?>

    suspend fun confirmNewPassword(body: ConfirmNewPasswordRequest): NDDalretiaResponse<Unit?>

    suspend fun changePassword(body: ChangePasswordRequest): NDDalretiaResponse<Unit?>

    suspend fun deleteAccount(body: DeleteAccountData): NDDalretiaResponse<DeleteAccountResponse?>

    /**
     * Takes the refresh token as a bare string rather than a request model, and returns a
     * RefreshTokenResponse.
     */
    suspend fun refreshToken(
        refreshToken: String
    ): NDDalretiaResponse<RefreshTokenResponse?>

    /**
     * Keyed by a user id instead of DeleteAccountData, yet shares DeleteAccountResponse with
     * deleteAccount.
     */
    suspend fun forceDeleteAccount(userId: String): NDDalretiaResponse<DeleteAccountResponse?>
}
