/*
 * Immutable config for MiriLinUserAgent.signIn, adding email, password and clientId to uuid.
 */
package io.mirilin.product.dalretia.services.account

public class NDSignInUserConfig(
    public override val uuid: String,
    public val email: String,
    public val password: String,
    public val clientId: String,
) : SignInConfig
