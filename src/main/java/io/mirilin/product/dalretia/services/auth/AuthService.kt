/*
 * Declares the auth calls as suspend functions. Sign-in, sign-up and token refresh each send a
 * request body, while sign-out sends none.
 */
package io.mirilin.product.dalretia.services.auth

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.auth.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.auth.model.v1.SignInResponse
import io.mirilin.product.dalretia.services.auth.model.v1.SignOutResponse
import io.mirilin.product.dalretia.services.auth.model.v1.SignUpRequest
import io.mirilin.product.dalretia.services.auth.model.v1.SignUpResponse
import io.mirilin.product.dalretia.services.auth.model.v1.TokenRefreshRequest
import io.mirilin.product.dalretia.services.auth.model.v1.TokenRefreshResponse

/**
 * Suspend calls returning each result wrapped in NDDalretiaResponse.
 */
interface AuthService {
  /**
   * The request pairs a device id with a token, and the response yields a user id, an access token
   * and a refresh token.
   */
  suspend fun signIn(body: SignInRequest): NDDalretiaResponse<SignInResponse>

  suspend fun signUp(body: SignUpRequest): NDDalretiaResponse<SignUpResponse>

  suspend fun refreshToken(body: TokenRefreshRequest): NDDalretiaResponse<TokenRefreshResponse>

  /**
   * No body is sent, and the response carries only a device id.
   */
  suspend fun signOut(): NDDalretiaResponse<SignOutResponse>
}
