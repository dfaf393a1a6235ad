/*
 * A SignInConfig that also carries a token string.
 */
package io.mirilin.product.dalretia.services.auth

import io.mirilin.product.dalretia.services.account.SignInConfig

public interface OAuthSignInConfig : SignInConfig {
  public val token: String
}
