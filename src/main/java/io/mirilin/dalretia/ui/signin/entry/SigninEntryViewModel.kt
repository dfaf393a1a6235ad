/*
 * Holds the sign-in entry state and turns an encrypted social-login payload into an AccountInfo.
 * The getSignInOptionLiveData flow fills signInAttrConfig, whose uniqueId becomes the AES key
 * here. The decrypted JSON is read as AuthResult, and the claims of its access token supply the
 * account identity.
 */
package io.mirilin.dalretia.ui.signin.entry

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.mapping.decodeHex
import com.auth0.android.jwt.JWT
import com.squareup.moshi.JsonClass
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.dalretia.storage.preference.data.SignInAttrConfig
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
import ui.signin.ContextHolder
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SigninEntryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Must be assigned before getSignInOptionLiveData is observed.
     */
    lateinit var signInAttrRepository: ContextHolder
    /**
     * Stays null until the option flow runs; decryptAccountInfo refuses to work without a
     * non-empty uniqueId here.
     */
    var signInAttrConfig: SignInAttrConfig? = null

    /**
     * Shape of the decrypted JSON; its generated Moshi adapter needs all three fields present and
     * non-null.
     */
    @JsonClass(generateAdapter = true)
    internal data class AuthResult(
        val email: String,
        val accessToken: String,
        val refreshToken: String
    )

    companion object {
        // The payload is "<encrypted data>+<iv>", keyed by the stored sign-in unique id.
        fun decryptAccountInfo(
            viewModel: SigninEntryViewModel, encryptedResult: String
        ): AccountInfo {
            val encPayload = encryptedResult.split("+")
            // Exactly one '+' is allowed, so "ab12+cd34" passes and "a+b+c" throws
            // IllegalArgumentException.
            require(encPayload.size == 2)
            require(viewModel.signInAttrConfig?.uniqueId?.isNotEmpty() == true)
            val key = viewModel.signInAttrConfig!!.uniqueId
            val iv = decodeHex (encPayload[1])
            // A 36-character UUID loses its four dashes and gives 32 ASCII bytes, which makes an
            // AES-256 key; any other length throws IllegalStateException.
            val keyBytes = key.replace("-", "").toByteArray()
            if (keyBytes.size != 32) {
                throw IllegalStateException("Check failed.")
            }
            val ivSpec = IvParameterSpec(iv)
            val skSpec = SecretKeySpec(keyBytes, "AES")
            // With NoPadding, the ciphertext must be a whole number of 16-byte blocks, and
            // decrypted bytes are used exactly as they come out.
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, skSpec, ivSpec)
            val encryptedData = decodeHex (encPayload[0])
            val decryptedJson = String(cipher.doFinal(encryptedData))

            // fromJson returns null for a JSON null literal, and the !! turns that into a
            // NullPointerException.
            val authResult = DalretiaMoshiProvider.moshi.adapter(AuthResult::class.java).fromJson(decryptedJson)!!

            val jwt = JWT(authResult.accessToken)
            val appUuid = jwt.getClaim("appUuid").asString()

            val subject = jwt.subject
            // An account is built only when both the subject and the appUuid claim are present;
            // otherwise accountInfo stays null.
            val accountInfo = subject?.let {
                appUuid?.let { uuid -> AccountInfo(
                    id = it,
                    name = authResult.email,
                    email = authResult.email,
                    oauthToken = authResult.accessToken,
                    refreshToken = authResult.refreshToken,
                    uuid = uuid,
                    provider = AuthProvider.CityOS
                ) }
            }
            // Fails with IllegalArgumentException when a claim was missing or the issuer differs
            // from "mirilin.io".
            require(accountInfo != null && jwt.issuer == "mirilin.io")
            return accountInfo
        }
    }
}
