/*
 * Upper bound for every agent's signIn config type, exposing only a uuid.
 */
package io.mirilin.product.dalretia.services.account

public interface SignInConfig {
    public val uuid: String
}
