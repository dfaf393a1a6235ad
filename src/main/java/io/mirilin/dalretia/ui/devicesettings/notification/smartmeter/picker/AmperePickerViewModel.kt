/*
 * Holds the ampere choices for the picker: 105 steps from 5 to 525 in fives. selectedValue is the
 * chosen index, and labels read like 5A.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ui.smartmeter.listeners.PickerValueListener

class AmperePickerViewModel(application: Application) : AndroidViewModel(application) {
    var selectedValue: Int = 0
    var callback: PickerValueListener? = null

    val values: ArrayList<Int> = ArrayList<Int>().apply {
        for (i in 5..525 step 5) {
            add(i)
        }
    }


    fun getLabels(): Array<String> {
        return values.map {
            String.format("%dA", it)
        }.toTypedArray()
    }
}
