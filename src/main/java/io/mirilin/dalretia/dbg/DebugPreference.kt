/*
 * Debug setting stored as a preference model; dbgExpiredAt is the debug expiry in epoch
 * milliseconds, and zero is the cleared value.
 */
package io.mirilin.dalretia.dbg

import io.mirilin.dalretia.storage.preference.PreferenceModel

internal class DebugPreference(
    var dbgExpiredAt: Long = 0
) : PreferenceModel()
