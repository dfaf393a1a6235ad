/*
 * Picks a token for requests: the user's current token if config.user.isTokenValid accepts it,
 * otherwise whatever exchangeToken returns for it.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.interceptor

import io.mirilin.product.dalretia.NDDalretiaConfig

internal class AuthorizationInterceptor(
    private val config: NDDalretiaConfig,
) {
    private suspend fun fetchToken(): String? {
        val token = config.user.token
        return if (config.user.isTokenValid(token)) {
            token
        } else {
            config.user.exchangeToken(token)
        }
    }
}
