/*
 * Builds the sign-in choices shown on the entry screen as a LiveData that emits one SignInOption.
 * It loads the stored sign-in attributes and fills in a missing unique id and a missing provider
 * list. It saves the result back to preferences and into the view model, then decides whether
 * biometric auto sign-in stays on. signInAttrRepository must be set before the LiveData becomes
 * active, and decryptAccountInfo needs the signInAttrConfig that this flow assigns.
 */
package io.mirilin.dalretia.ui.signin.entry

import android.app.Application
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.SignInAttrConfig
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
import io.mirilin.product.dalretia.services.appsetting.model.v1.AvailableAuthAttribute
import ui.signin.AutoSignInInfo
import ui.signin.BiometricsAuthStore
import ui.signin2.SignInOption
import java.io.IOException
import java.util.UUID

fun SigninEntryViewModel.getSignInOptionLiveData(): LiveData<SignInOption> = liveData {
    val context = getApplication<Application>()
    val authState =
        BiometricsAuthStore.lock.forContext(context).readAuthState()
    // Destructures the first component of the lateinit signInAttrRepository; if the field was
    // never assigned, this throws when the LiveData becomes active.
    val (ctx) = signInAttrRepository
    val prefs = Preference.read(ctx, SignInAttrConfig::class.java)

    val uid = try {
        // An empty stored id makes require throw IllegalArgumentException, which the catch turns
        // into a fresh random id.
        require(prefs.uniqueId.isNotEmpty())
        prefs.uniqueId
    } catch (e: IllegalArgumentException) {
        // A random UUID string has 36 characters, and 32 remain once its four dashes are removed,
        // which is the key length decryptAccountInfo demands.
        UUID.randomUUID().toString()
    }

    var availableAuthProviders = prefs.availableSocialAccounts
    if (availableAuthProviders.isEmpty()) {
        // Falls back to the second bundled asset only when the first cannot be opened; if the
        // second open also fails, its IOException escapes the LiveData block.
        val inputStream = try {
            ctx.assets.open("auth/globalcast_signin_attrs.json")
        } catch (e: IOException) {
            ctx.assets.open("auth/signin_attrs.json")
        }
        // Any parse failure, or a document without a provider list, leaves the list as MiriLin
        // alone.
        availableAuthProviders = try {
            DalretiaMoshiProvider.moshi.adapter(AvailableAuthAttribute::class.java).fromJson(
                inputStream.bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.availableAuthProviders ?: listOf(AuthProvider.MiriLin)
    }
    val saiConfig = prefs.let {
        SignInAttrConfig(uid, availableAuthProviders)
            .also { newValue ->
                if (newValue.uniqueId != it.uniqueId) {
                    Preference.write(ctx, newValue.run {
                        SignInAttrConfig(
                            uniqueId,
                            AvailableAuthAttribute(availableSocialAccounts).availableAuthProviders
                        )
                    })
                }
            }
    }
    // Must be set before decryptAccountInfo runs, because that method takes its AES key from this
    // config's uniqueId.
    signInAttrConfig = saiConfig
    val biometricManager = BiometricManager.from(context)
    // Only a BIOMETRIC_STRONG success keeps the stored auth state; any other result switches auto
    // sign-in off.
    if (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
        emit(
            SignInOption(
                authState, signInAttrConfig?.availableSocialAccounts
                    ?: listOf(AuthProvider.MiriLin)
            )
        )
    } else {
        // Biometrics are not usable, so a previously enabled auto sign-in config is deleted, and
        // an empty AutoSignInInfo is emitted instead.
        if (authState.enabled) {
            UserRepository.deleteAutoSignInConfig(context)
        }
        emit(
            SignInOption(
                autoSignInInfo = AutoSignInInfo(),
                signInAttrConfig?.availableSocialAccounts
                    ?: listOf(AuthProvider.MiriLin)
            )
        )
    }
}
