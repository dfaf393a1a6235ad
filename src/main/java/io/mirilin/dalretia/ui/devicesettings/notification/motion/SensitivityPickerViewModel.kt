/*
 * Holds the picker's titles, starting row and optional callback.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.motion

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class SensitivityPickerViewModel(application: Application) : AndroidViewModel(application) {

    val titleResIds = Sensitivity.values().map { it.titleResId }.toTypedArray()

    /**
     * Row 1 is VALUE8_WEAK_TO_MEDIUM; medium is row 2.
     */
    var selectedIndex = 1

    var preferences: Function1<Any?, Any?>? = null

}
