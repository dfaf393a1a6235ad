/*
 * Defines five motion sensitivity levels, each pairing the number stored in the rule with a
 * display string, where lower numbers are stronger. fromValue turns any stored number back into a
 * level, so 8 gives VALUE8_WEAK_TO_MEDIUM while 6 or 0 give VALUE_MEDIUM.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.motion

import androidx.annotation.StringRes
import io.mirilin.dalretia.R

/**
 * Declaration order sets the picker's row order, since its titles come from values().
 */
enum class Sensitivity(val value: Int, @StringRes val titleResId: Int) {
    VALUE9_WEAK(10, R.string.ecg_sensitivity_weak),
    VALUE8_WEAK_TO_MEDIUM(7, R.string.ecg_sensitivity_balanced_soft),
    VALUE_MEDIUM(5, R.string.ecg_sensitivity_balanced),
    VALUE_MEDIUM_TO_STRONG(3, R.string.ecg_sensitivity_balanced_strong),
    VALUE_STRONG(1, R.string.ecg_sensitivity_strong);

    companion object {
        // Maps a stored level to its option; levels outside the known bands fall back to medium.
        fun fromValue(value: Int): Sensitivity = when (value) {
            in 1..2 -> VALUE_STRONG
            in 3..4 -> VALUE_MEDIUM_TO_STRONG
            in 7..8 -> VALUE8_WEAK_TO_MEDIUM
            in 9..10 -> VALUE9_WEAK
            else -> VALUE_MEDIUM
        }
    }
}
