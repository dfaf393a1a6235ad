/*
 * Encrypts the email and password as AccountData JSON with AES-GCM under the KeyStoreUtils secret
 * key, then saves the result in the biometric auth preference. The stored enabled flag is kept
 * only when the saved account email matches, so changing accounts resets it to false.
 */
package io.mirilin.dalretia.data.repository

import android.app.Application
import android.util.Base64
import android.util.Log
import io.mirilin.dalretia.data.user.AccountData
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.BiometricsAuthUserData
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import ui.signin.BiometricsAuthStore
import crypto.KeyStoreUtils
import javax.crypto.Cipher

internal suspend fun setAutoSignInBiometricsDataBody(
    application: Application,
    account: String,
    password: String
) {
    val store = BiometricsAuthStore.lock.forContext(application)
    val pref = store.readAuthState()

    val enabled = if (pref.account?.email == account) {
        pref.enabled
    } else {
        false
    }

    // No IV is passed to init, so the cipher supplies its own. That is why cipher.iv is stored
    // beside the ciphertext for later decryption.
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.ENCRYPT_MODE, KeyStoreUtils.getSecretKey())
    val json = DalretiaMoshiProvider.moshi
        .adapter(AccountData::class.java)
        .toJson(
            AccountData(
                account, password
            )
        )
    // Stored as "<base64 iv>]<base64 ciphertext>"
    val iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
    val encrypted = "$iv]" + Base64.encodeToString(
        cipher.doFinal(json.toByteArray(Charsets.UTF_8)),
        Base64.DEFAULT
    )
    Log.d("CryptographyManager", "encryptData: $encrypted")
    Preference.write(store.context, BiometricsAuthUserData(enabled, encrypted))
}
