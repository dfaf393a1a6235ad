/*
 * Holds the watt choices for the picker: the ampere steps from 5 to 525 multiplied by 100, giving
 * 105 values from 500 to 52500. Each is labelled by formatNumberOrDash with 0 passed and W
 * appended.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ui.smartmeter.listeners.PickerValueListener

class WattPickerViewModel(application: Application) : AndroidViewModel(application) {
    var selectedValue: Int = 0
    var callback: PickerValueListener? = null

    val values: ArrayList<Int> = ArrayList<Int>().apply {
        for (i in 5..525 step 5) {
            add(i*100)
        }
    }

    fun getLabels(): Array<String> {
        return values.map {
            com.google.common.reflect.MergedHelpers.formatNumberOrDash(it, 0) + "W"
        }.toTypedArray()
    }
}
