/*
 * Holds the selected date in two forms: a LiveData with no initial value and a StateFlow seeded
 * with the construction time, which is exposed read-only.
 */
package io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SharedDateViewModel : ViewModel() {
    val selectedDate = MutableLiveData<Long>()

    val selectedDateFlow = MutableStateFlow(System.currentTimeMillis())
    val selectedDateStream = selectedDateFlow.asStateFlow()

    init {
        MutableLiveData<Long>()
    }

    /**
     * Falls back to the current time until the LiveData has been set.
     */
    fun getSelectedTimestamp(): Long = selectedDate.value ?: System.currentTimeMillis()
}
