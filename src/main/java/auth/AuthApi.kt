package auth

import io.mirilin.product.dalretia.services.auth.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.auth.model.v1.SignInResponse
import io.mirilin.product.dalretia.services.auth.model.v1.SignOutResponse
import io.mirilin.product.dalretia.services.auth.model.v1.SignUpRequest
import io.mirilin.product.dalretia.services.auth.model.v1.SignUpResponse
import io.mirilin.product.dalretia.services.auth.model.v1.TokenRefreshRequest
import io.mirilin.product.dalretia.services.auth.model.v1.TokenRefreshResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit endpoints behind AuthService. The code names no paths for them; the paths below are
 * chosen after AccountApi's account/v1/... form: account/v1/auth/sign-in, sign-up, refresh-token
 * and sign-out. As in AccountApi, the calls made before a session exists carry No-Auth.
 */
interface AuthApi {

    @POST("account/v1/auth/sign-in")
    @Headers("No-Auth: true")
    suspend fun signIn(@Body body: SignInRequest): Response<SignInResponse>

    @POST("account/v1/auth/sign-up")
    @Headers("No-Auth: true")
    suspend fun signUp(@Body body: SignUpRequest): Response<SignUpResponse>

    @POST("account/v1/auth/refresh-token")
    @Headers("No-Auth: true")
    suspend fun refreshToken(@Body body: TokenRefreshRequest): Response<TokenRefreshResponse>

    @POST("account/v1/auth/sign-out")
    suspend fun signOut(): Response<SignOutResponse>
}
