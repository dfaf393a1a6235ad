/*
 * User contract exposing an app UUID and a current token, plus token exchange and validity
 * checking.
 */
package io.mirilin.product.dalretia.user

interface NDDalretiaUser {

    val appUUID: String

    val token: String

    suspend fun exchangeToken(refreshToken: String): String

    fun isTokenValid(token: String): Boolean
}
