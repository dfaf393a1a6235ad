package io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import flowutil.DateFlowWrapper
import flowutil.FlowFactory

class SharedDateViewModel : ViewModel() {
    val selectedDate = MutableLiveData<Long>()

    /**
     * Starts at construction time, while selectedDate starts empty.
     */
    val selectedDateFlow = FlowFactory.create(System.currentTimeMillis())
    val selectedDateStream = DateFlowWrapper(selectedDateFlow)

    init {
        MutableLiveData<Long>()
    }

    /**
     * Falls back to the current time until a date has been published.
     */
    fun getSelectedTimestamp(): Long = selectedDate.value ?: System.currentTimeMillis()
}
