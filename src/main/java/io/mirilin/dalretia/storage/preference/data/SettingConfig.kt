/*
 * Holds four mutable display flags, each defaulting to true, as a PreferenceModel.
 */
package io.mirilin.dalretia.storage.preference.data

import io.mirilin.dalretia.storage.preference.PreferenceModel

class SettingConfig(
    var showWalkThrough: Boolean = true,
    var showDeviceCoachView: Boolean = true,
    var showSigInWithBiometrics: Boolean = true,
    var showEnableBiometrics: Boolean = true
) : PreferenceModel()
