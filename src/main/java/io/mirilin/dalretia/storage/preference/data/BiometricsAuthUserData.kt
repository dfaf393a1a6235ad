package io.mirilin.dalretia.storage.preference.data

import io.mirilin.dalretia.storage.preference.PreferenceModel

/**
 * Biometrics authentication user data
 */
class BiometricsAuthUserData(
    val enabled: Boolean = false, // whether biometrics authentication is enabled
    val value: String = "" // auth user value
) : PreferenceModel()
