/*
 * Specialises the account agent for email and password users: signIn takes an NDSignInUserConfig
 * and yields a SignInResponse. The added suspend methods cover sign-up, code confirmation and
 * resend, forgotten and reset passwords, password change and deletion, each returning an
 * NDDalretiaResponse with a nullable payload.
 */
package io.mirilin.product.dalretia.services.account

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.account.model.v1.DeleteAccountResponse
import io.mirilin.product.dalretia.services.account.model.v1.SignInResponse

public interface MiriLinUserAgent : MiriLinAccountAgent<NDSignInUserConfig, SignInResponse> {
    public suspend fun signUp(
        email: String,
        password: String,
        localeLang: String,
    ): NDDalretiaResponse<Unit?>

    public suspend fun confirmUser(
        email: String,
        password: String,
        confirmationCode: String,
        localeLang: String,
    ): NDDalretiaResponse<Unit?>

    /**
     * Takes the same email, password and locale as signUp, but no confirmation code.
     */
    public suspend fun resendConfirmCode(
        email: String,
        password: String,
        localeLang: String,
    ): NDDalretiaResponse<Unit?>

    public suspend fun forgotPassword(
        email: String,
        localeLang: String,
    ): NDDalretiaResponse<Unit?>

    /**
     * Unlike forgotPassword and confirmUser, this call takes no localeLang.
     */
    public suspend fun resetNewPassword(
        email: String,
        password: String,
        confirmationCode: String,
    ): NDDalretiaResponse<Unit?>

    /**
     * No email or user id is passed, so the caller does not name the account.
     */
    public suspend fun changePassword(
        previousPassword: String,
        proposedPassword: String,
    ): NDDalretiaResponse<Unit?>

    public suspend fun deleteAccount(password: String): NDDalretiaResponse<DeleteAccountResponse?>
}
