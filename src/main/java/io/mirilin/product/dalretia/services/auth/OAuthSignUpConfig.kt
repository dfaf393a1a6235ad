/*
 * A SignUpConfig that also carries a token string.
 */
package io.mirilin.product.dalretia.services.auth

import io.mirilin.product.dalretia.services.account.SignUpConfig

public interface OAuthSignUpConfig : SignUpConfig {
  public val token: String
}
