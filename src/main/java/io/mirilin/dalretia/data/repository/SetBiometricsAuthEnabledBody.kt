/*
 * Changes only the biometric sign-in enabled flag. It reads the stored BiometricsAuthUserData and
 * writes it back with the new flag and the same encrypted value, so the saved credentials survive.
 */
package io.mirilin.dalretia.data.repository

import android.content.Context
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.BiometricsAuthUserData
import ui.signin.BiometricsAuthStore

internal suspend fun setBiometricsAuthEnabledBody(context: Context, enabled: Boolean) {
    val store = BiometricsAuthStore.lock.forContext(context)
    val value = Preference.read(
        store.context,
        BiometricsAuthUserData::class.java
    ).value
    Preference.write(store.context, BiometricsAuthUserData(enabled, value))
}
