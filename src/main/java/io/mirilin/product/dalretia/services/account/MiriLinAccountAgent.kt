/*
 * Declares an account agent that consumes a config of type T in signIn, returns a payload of type
 * K, and exposes tokenExpired as LiveData. The file also adds a String check that a token decodes
 * as a JWT carrying an expiry.
 */
package io.mirilin.product.dalretia.services.account

import androidx.lifecycle.LiveData
import com.auth0.android.jwt.JWT
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.user.NDDalretiaUser
import java.util.Date

public interface MiriLinAccountAgent<in T : SignInConfig, K : Any> : NDDalretiaUser {
    public val tokenExpired: LiveData<Boolean>

    public suspend fun signIn(config: T): NDDalretiaResponse<K?>

    public suspend fun signOut(): NDDalretiaResponse<Unit?>
}

public fun String.isValidAsJWTToken(): Boolean {
    try {
        if (isEmpty()) {
            return false
        }

        val expiresAt = JWT(this).expiresAt ?: return false

        val now = Date()
        // With a ten-second margin, a token expiring 5 s from now is already invalid, and one
        // expiring in 30 s is valid.
        val expirationTime = Date(expiresAt.time - 10 * 1000)

        return expirationTime.after(now)
    } catch (e: Exception) {
        return false
    }
}
