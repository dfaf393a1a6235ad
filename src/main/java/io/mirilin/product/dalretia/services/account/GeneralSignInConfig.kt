/*
 * Sign-in config that adds an email and password to the inherited uuid.
 */
package io.mirilin.product.dalretia.services.account

public interface GeneralSignInConfig : SignInConfig {
    public val email: String
    public val password: String
}
