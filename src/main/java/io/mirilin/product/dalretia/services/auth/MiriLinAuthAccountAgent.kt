/*
 * Specialises MiriLinAccountAgent with OAuthSignInConfig and Unit, and adds a suspend sign-up that
 * takes an OAuthSignUpConfig.
 */
package io.mirilin.product.dalretia.services.auth

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.account.MiriLinAccountAgent

public interface MiriLinAuthAccountAgent :
  MiriLinAccountAgent<OAuthSignInConfig, Unit> {
  public suspend fun signUp(config: OAuthSignUpConfig): NDDalretiaResponse<Unit>
}
