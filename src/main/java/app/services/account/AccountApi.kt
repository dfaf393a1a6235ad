/*
 * Declares the account and user-config HTTP endpoints as a Retrofit interface, with paths relative
 * to the client's base URL. Every call is a suspend function that returns the raw Response, so
 * callers read the status code and the nullable body themselves instead of getting an exception
 * for non-2xx replies. Calls made before the user has a session, such as sign-in, sign-up, token
 * refresh, confirmation and password recovery, send the header No-Auth: true, which sets them
 * apart from the calls that carry no such header.
 */
package app.services.account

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountApi {

  @POST("account/v1/users/app/login")
  @Headers("No-Auth: true")
  suspend fun signIn(@Body signInRequest: SignInRequest): Response<SignInResponse?>

  @POST("account/v1/users")
  @Headers("No-Auth: true")
  suspend fun signUp(@Body signUpRequest: SignUpRequest): Response<Unit?>

  /**
   * The refresh token goes in the custom x-nd-refresh-token header rather than in a body, since
   * this is a GET.
   */
  @GET("account/v1/users/refresh-token")
  @Headers("No-Auth: true")
  suspend fun refreshToken(@Header("x-nd-refresh-token") refreshToken: String): Response<RefreshTokenResponse?>

  @POST("account/v1/users/confirm-signup")
  @Headers("No-Auth: true")
  suspend fun confirmUser(@Body confirmUserRequest: ConfirmUserRequest): Response<Unit?>

  @POST("account/v1/users/forgot-password")
  @Headers("No-Auth: true")
  suspend fun forgotPassword(@Body forgotPasswordRequest: ForgotPasswordRequest): Response<Unit?>

  @POST("account/v1/users/confirm-password")
  @Headers("No-Auth: true")
  suspend fun confirmNewPassword(@Body confirmNewPasswordRequest: ConfirmNewPasswordRequest): Response<Unit?>

  @PUT("account/v1/users/reset-password")
  suspend fun changePassword(@Body changePasswordRequest: ChangePasswordRequest): Response<Unit?>

  /**
   * Deletion here is a POST carrying a DeleteAccountData body, while forceDeleteAccount below uses
   * DELETE with the id in the path.
   */
  @POST("account/v1/users/delete")
  suspend fun deleteAccount(@Body deleteAccountRequest: DeleteAccountData): Response<DeleteAccountResponse?>

  /**
   * Retrofit puts userId into the path in URL-encoded form, so an id holding a slash cannot add
   * extra path segments.
   */
  @DELETE("account/v1/users/{userId}")
  suspend fun forceDeleteAccount(@Path("userId") userId: String): Response<DeleteAccountResponse?>

  /**
   * Same GET v1/users as getUserConfig, but the caller passes the Authorization value itself and
   * marks the call No-Auth, for when an id token is at hand but has not been stored yet.
   */
  @GET("v1/users")
  @Headers("No-Auth: true")
  suspend fun getUserConfigWithToken(@Header("Authorization") idToken: String): Response<NDUserConfig?>

  @GET("v1/users")
  suspend fun getUserConfig(): Response<NDUserConfig?>

  @PUT("v1/users")
  suspend fun setUserConfig(@Body handleUserConfigPUTRequest: NDUserConfig): Response<Unit?>
}
