/*
 * Declares only a uuid, and does not extend SignInConfig.
 */
package io.mirilin.product.dalretia.services.account

public interface SignUpConfig {
    public val uuid: String
}
