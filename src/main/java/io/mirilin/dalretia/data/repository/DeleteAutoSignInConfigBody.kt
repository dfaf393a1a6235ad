/*
 * Clears the saved biometric sign-in data by writing a default BiometricsAuthUserData through the
 * store's context.
 */
package io.mirilin.dalretia.data.repository

import android.app.Application
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.BiometricsAuthUserData
import ui.signin.BiometricsAuthStore

internal suspend fun deleteAutoSignInConfigBody(application: Application) {
    val store = BiometricsAuthStore.lock.forContext(application)
    Preference.write(store.context, BiometricsAuthUserData())
}
