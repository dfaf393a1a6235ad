/*
 * Holds the chosen calendar timestamp in LiveData owned by an Application-aware view model.
 */
package io.mirilin.dalretia.ui.main.device.detail.datepicker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class NDCalendarViewModel(application: Application) : AndroidViewModel(application) {
    val selectedTimestamp = MutableLiveData<Long>()
}
